/*
 * Refreshes the profile, then loads the current rank and fetches the consumer by device id, one
 * after another on the IO dispatcher.
 */
package ua.com.wl.presentation.screens.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ua.com.wl.core.extensions.android.deviceId

internal suspend fun MainActivityVM.syncData() {
    updateProfile()
    withContext(Dispatchers.IO) { loadCurrentRank() }
    withContext(Dispatchers.IO) { consumerInteractor.fetchByPhone(context().deviceId()) }
}
