/*
 * Requests one page of a shop's rubrics from offersApiV2 and passes the optional locale through.
 * The raw Response is left for the caller, such as loadRubrics through callApi, to check.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.OffersRubricResponse

internal suspend fun OffersInteractorImpl.requestRubrics(
    shopId: Long,
    locale: String?,
    pageNumber: Int,
    countPerPage: Int
): Response<DataResponse<PagedResponse<OffersRubricResponse>>> =
    offersApiV2.getRubrics(
        shopId = shopId,
        locale = locale,
        page = pageNumber,
        perPage = countPerPage
    )
