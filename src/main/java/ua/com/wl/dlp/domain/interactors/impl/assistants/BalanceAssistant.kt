package ua.com.wl.dlp.domain.interactors.impl.assistants

import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.domain.interactors.events.BalanceEvents

/**
 * Writes balance changes into the stored profile and reports each one through callback.
 */
class BalanceAssistant(
    val database: UployalDatabase,
    private val callback: (BalanceEvents) -> Unit,
) {

    suspend fun updateBalance(changeResponse: BalanceChangeResponse) = processBalanceChangeResponse(changeResponse)

    /** Reports the change made to previousProfile. */
    fun reportBalanceChange(previousProfile: Profile, changeResponse: BalanceChangeResponse) {
        if (previousProfile.balance != changeResponse.amount() || previousProfile.balanceText != changeResponse.amountText()) {
            callback(BalanceEvents.BalanceChanged(changeResponse.amount(), changeResponse.amountText()))
        }
    }
}
