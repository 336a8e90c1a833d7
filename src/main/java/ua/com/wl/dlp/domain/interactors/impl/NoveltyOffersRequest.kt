/*
 * Fetches one page of novelty offers. invoke loads the city id and asks source for a shop id and a
 * chain id from the nullable sourceId. It then calls getOffers with the novelty flag set instead
 * of the favourites one, plus the given page number and size.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.domain.interactors.OffersSource

internal class NoveltyOffersRequest(
        private val impl: OffersInteractorImpl,
        private val source: OffersSource,
        private val sourceId: Long?,
        private val pageNumber: Int,
        private val countPerPage: Int
) {
    /**
     * The city id is looked up again on each call.
     */
    suspend operator fun invoke(): Response<DataResponse<PagedResponse<BaseOfferResponse>>> {
        return impl.offersApiV2.getOffers(
                impl.loadCityId(),
                source.shopId(sourceId),
                chainId = source.chainId(sourceId),
                isNovelty = true,
                pageNumber = pageNumber,
                pageSize = countPerPage
        )
    }
}
