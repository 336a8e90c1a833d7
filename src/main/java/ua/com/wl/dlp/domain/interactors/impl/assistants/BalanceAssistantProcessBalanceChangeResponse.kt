package ua.com.wl.dlp.domain.interactors.impl.assistants

import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse

internal suspend fun BalanceAssistant.processBalanceChangeResponse(changeResponse: BalanceChangeResponse) {
    // Without a stored profile the function returns early, so nothing is updated and reportBalanceChange
    // is not called.
    val currentProfile = database.consumerDao().getProfile() ?: return
    val updatedProfile = currentProfile.copy(
        balanceText = changeResponse.amountText(),
        balance = changeResponse.amount()
    )
    database.consumerDao().updateProfile(updatedProfile)
    // The profile as it was before the update is passed on
    reportBalanceChange(currentProfile, changeResponse)
}
