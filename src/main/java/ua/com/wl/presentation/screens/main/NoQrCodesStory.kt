/*
 * Calls fetchReferralStats with showDays read from the configurator key, defaulting to 3, and
 * discards the returned result.
 */
package ua.com.wl.presentation.screens.main

import ua.com.wl.data.properties.Configurator

internal suspend fun upsertNoQrCodesStory(
    vm: MainActivityVM,
    configurator: Configurator
) {
    vm.consumerInteractor.fetchReferralStats(
        showDays = configurator.getInt(
            defaultValue = 3,
            key = "DLP_NO_QR_CODE_STORY_SHOW_DAYS"
        )
    )
}
