/*
 * Returns the interactor's profile result for a push token: a non-null token is sent in a profile
 * save request, otherwise settings are fetched instead.
 */
package ua.com.wl.presentation.screens.main

import ua.com.wl.dlp.data.api.requests.consumer.profile.createProfileRequest
import ua.com.wl.dlp.data.api.responses.consumer.profile.ProfileResponse
import ua.com.wl.dlp.domain.Result

internal suspend fun saveFcmToken(
    vm: MainActivityVM,
    fcmToken: String?
): Result<ProfileResponse> {
    // The request builder block assigns only fcmToken.
    return if (fcmToken != null) vm.consumerInteractor.saveProfile(
        createProfileRequest {
            this.fcmToken = fcmToken
        }
    )
    else vm.consumerInteractor.fetchSettings()
}
