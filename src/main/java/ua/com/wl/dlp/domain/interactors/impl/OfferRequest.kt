/*
 * Fetches a single offer by offerId through the interactor's offers API, passing shopId along even
 * when it is null.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.offer.OfferResponse

internal class OfferRequest(
        private val impl: OffersInteractorImpl,
        private val offerId: Long,
        private val shopId: Long?
) {
    /**
     * Unlike the list requests, this call does no city lookup.
     */
    suspend operator fun invoke(): Response<DataResponse<OfferResponse>> {
        return impl.offersApiV2.getOffer(
                offerId = offerId,
                shopId = shopId
        )
    }
}
