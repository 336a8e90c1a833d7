/*
 * Reports internet availability as a cold flow. Each collection first emits the current state,
 * then follows the default network's callbacks until collection stops. Equal consecutive values
 * are dropped, so collectors see only changes.
 */
package ua.com.wl.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device has a network with internet access. Each collector registers its own
 * callback for as long as it collects.
 */
class NetworkStatusTracker @Inject constructor(application: Application) {

    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val status: Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Any default network becoming available counts as connected here, without a
                // capability check.
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }

            override fun onUnavailable() {
                trySend(false)
            }
        }
        // Sent before registering, so a collector gets a value even if no callback fires. An equal
        // value from the first callback is dropped by distinctUntilChanged.
        trySend(isConnected())
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Suspends until the collector cancels, then unregisters this collector's callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    val networkStatus: Flow<Boolean>
        get() = status

    private fun isConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // No active network, no capabilities or no internet capability all give false.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
