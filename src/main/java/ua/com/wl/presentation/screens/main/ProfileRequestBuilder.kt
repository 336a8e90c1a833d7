/*
 * Makes a ProfileRequest builder block that sets only the FCM token.
 */
package ua.com.wl.presentation.screens.main

import ua.com.wl.dlp.data.api.requests.consumer.profile.ProfileRequest

private fun profileRequestBuilder(fcmToken: String): ProfileRequest.Builder.() -> Unit = {
    this.fcmToken = fcmToken
}
