/*
 * Suspending callback for one offer's bonus result: it marks that offer's bonuses collected, then
 * applies the returned balance change when one arrived.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse

internal class BonusesPerOfferCollector(
    private val impl: OffersInteractorImpl,
    private val offerId: Long
) : suspend (BalanceChangeResponse?) -> Unit {
    override suspend fun invoke(data: BalanceChangeResponse?) {
        impl.offersAssistant.markOfferBonusesCollected(offerId)

        // A null result still leaves the offer marked collected; only the balance update is
        // skipped.
        if (data != null) impl.balanceAssistant.updateBalance(data)
    }
}
