/*
 * Loads a page of a shop's rubrics through callApi and maps the result with RubricsResultMapper.
 * Unlike the promo loader, no success handler runs.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun OffersInteractorImpl.loadRubrics(
    shopId: Long,
    locale: String?,
    pageNumber: Int,
    countPerPage: Int
) =
    callApi(
        requestCall = { requestRubrics(shopId, locale, pageNumber, countPerPage) },
        null
    )
        .map(RubricsResultMapper)
