/*
 * Requests one page of offers from offersApiV2 with isFavourites set, filtered by the current city
 * and by the shop or chain derived from sourceId.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.domain.interactors.OffersSource

internal suspend fun OffersInteractorImpl.requestPromosOffers(
    source: OffersSource,
    sourceId: Long?,
    pageNumber: Int,
    countPerPage: Int
): Response<DataResponse<PagedResponse<BaseOfferResponse>>> {
    // Unlike loadOffersInMemoryRequest, no promotion or rubric filter is sent, and sourceId may be
    // null. The raw Response goes back to callApi in loadPromosOffers.
    return offersApiV2.getOffers(
        cityId = loadCityId(),
        shopId = source.shopId(sourceId),
        chainId = source.chainId(sourceId),
        isFavourites = true,
        pageNumber = pageNumber,
        pageSize = countPerPage
    )
}
