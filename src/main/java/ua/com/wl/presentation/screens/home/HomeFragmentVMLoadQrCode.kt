/*
 * Delegates to consumerInteractor.fetchNotifications and returns nothing to the caller.
 */
package ua.com.wl.presentation.screens.home

internal suspend fun HomeFragmentVM.loadQrCode() {
    consumerInteractor.fetchNotifications()
}
