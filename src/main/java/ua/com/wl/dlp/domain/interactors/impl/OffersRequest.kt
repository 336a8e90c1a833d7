/*
 * Fetches one page of offers for a source, optionally narrowed by promotion and rubric. invoke
 * loads the city id, asks source for shop and chain ids from sourceId, and forwards them to
 * getOffers.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.domain.interactors.OffersSource

internal class OffersRequest(
        private val impl: OffersInteractorImpl,
        private val source: OffersSource,
        private val sourceId: Long,
        private val promotionId: Long?,
        private val rubricId: Long?,
        private val pageNumber: Int,
        private val countPerPage: Int
) {
    suspend operator fun invoke(): Response<DataResponse<PagedResponse<BaseOfferResponse>>> {
        // City, shop, promotion, chain and rubric are passed by position, so they rely on the
        // parameter order of getOffers.
        return impl.offersApiV2.getOffers(
                impl.loadCityId(),
                source.shopId(sourceId),
                promotionId,
                source.chainId(sourceId),
                rubricId,
                pageNumber = pageNumber,
                pageSize = countPerPage
        )
    }
}
