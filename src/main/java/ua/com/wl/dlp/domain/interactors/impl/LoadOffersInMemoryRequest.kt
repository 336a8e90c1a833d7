/*
 * Fetches one page of offers from offersApiV2, filtered by the current city, promotion, rubric and
 * the shop and chain ids that the OffersSource derives from sourceId.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.domain.interactors.OffersSource

internal suspend fun OffersInteractorImpl.loadOffersInMemoryRequest(
    source: OffersSource,
    sourceId: Long,
    promotionId: Long?,
    rubricId: Long?,
    pageNumber: Int,
    countPerPage: Int
): Response<DataResponse<PagedResponse<BaseOfferResponse>>> {
    // The raw Response is returned, so the caller has to check its success and body.
    return offersApiV2.getOffers(
        cityId = loadCityId(),
        shopId = source.shopId(sourceId),
        promotionId = promotionId,
        chainId = source.chainId(sourceId),
        rubricId = rubricId,
        pageNumber = pageNumber,
        pageSize = countPerPage
    )
}
