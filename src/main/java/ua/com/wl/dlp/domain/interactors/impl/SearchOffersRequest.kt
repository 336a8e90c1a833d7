/*
 * Wraps one page of an offers search as a suspend lambda over the v2 API, so the request is sent
 * only when the lambda is invoked and can be sent again.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.domain.interactors.OffersSource

@Suppress("TestFunctionName")
internal fun SearchOffersRequest(
    impl: OffersInteractorImpl,
    source: OffersSource,
    sourceId: Long?,
    promotionId: Long?,
    rubricId: Long?,
    searchQuery: String,
    pageNumber: Int,
    countPerPage: Int
): suspend () -> Response<DataResponse<PagedResponse<BaseOfferResponse>>> {
    return suspend {
        // The city id is loaded anew on each invocation, while the shop and chain filters both
        // come from the same sourceId through the source's own shopId and chainId methods.
        impl.offersApiV2.searchOffers(
            cityId = impl.loadCityId(),
            shopId = source.shopId(sourceId),
            promotionId = promotionId,
            chainId = source.chainId(sourceId),
            rubricId = rubricId,
            search = searchQuery,
            pageNumber = pageNumber,
            perPage = countPerPage
        )
    }
}
