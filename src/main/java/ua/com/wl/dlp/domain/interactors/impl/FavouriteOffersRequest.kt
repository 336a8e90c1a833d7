/*
 * Fetches one page of the user's favourite offers. invoke loads the city id from the shared
 * interactor and asks source for a shop id and a chain id from sourceId, which may be null. It
 * then calls getOffers with the favourites flag set and the given page number and size.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.domain.interactors.OffersSource

internal class FavouriteOffersRequest(
        private val impl: OffersInteractorImpl,
        private val source: OffersSource,
        private val sourceId: Long?,
        private val pageNumber: Int,
        private val countPerPage: Int
) {
    /**
     * loadCityId runs on every call, so each page request looks up the city again.
     */
    suspend operator fun invoke(): Response<DataResponse<PagedResponse<BaseOfferResponse>>> {
        return impl.offersApiV2.getOffers(
                impl.loadCityId(),
                source.shopId(sourceId),
                chainId = source.chainId(sourceId),
                isFavourites = true,
                pageNumber = pageNumber,
                pageSize = countPerPage
        )
    }
}
