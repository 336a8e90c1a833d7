/*
 * Delegates to consumerInteractor.fetchSettings and returns nothing to the caller.
 */
package ua.com.wl.presentation.screens.home

internal suspend fun HomeFragmentVM.loadProfile() {
    consumerInteractor.fetchSettings()
}
