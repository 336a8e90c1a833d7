/*
 * Suspends until Firebase Messaging returns the device's registration token, yielding null if the
 * task fails or throws.
 */
package ua.com.wl.presentation.screens.main

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

internal class FcmTokenFetcher {

    suspend operator fun invoke(): String? =
        try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            null
        }
}
