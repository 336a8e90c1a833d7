/*
 * Loads a page of favourite offers through callApi and maps the result with PromosResultMapper.
 * Only a successful result is then passed to promosResultHandler.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.domain.interactors.OffersSource

internal suspend fun OffersInteractorImpl.loadPromosOffers(
    source: OffersSource,
    sourceId: Long?,
    pageNumber: Int,
    countPerPage: Int
) =
    callApi(
        requestCall = { requestPromosOffers(source, sourceId, pageNumber, countPerPage) },
        null
    )
        .map(PromosResultMapper)
        .doOnSuccess { promosResultHandler(it) }
