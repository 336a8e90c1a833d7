/*
 * Delegates to consumerInteractor.fetchBalance and returns nothing to the caller.
 */
package ua.com.wl.presentation.screens.home

internal suspend fun HomeFragmentVM.loadCurrentRank() {
    consumerInteractor.fetchBalance()
}
