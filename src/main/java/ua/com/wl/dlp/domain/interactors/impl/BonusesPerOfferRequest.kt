/*
 * Suspending, argument-free request that asks the v2 offers API for this offerId's bonuses.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse

internal class BonusesPerOfferRequest(
    private val impl: OffersInteractorImpl,
    private val offerId: Long
) : suspend () -> Response<DataResponse<BalanceChangeResponse>> {
    /**
     * The raw Retrofit Response is returned unchecked, so callers must inspect its status and body
     * themselves.
     */
    override suspend fun invoke(): Response<DataResponse<BalanceChangeResponse>> =
        impl.offersApiV2.getOfferBonuses(offerId)
}
