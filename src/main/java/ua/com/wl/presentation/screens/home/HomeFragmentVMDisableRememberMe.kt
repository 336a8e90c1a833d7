/*
 * Turns the remember-me setting off through the view model's auth interactor.
 */
package ua.com.wl.presentation.screens.home

internal suspend fun HomeFragmentVM.disableRememberMe() = authInteractor.setRememberMe(false)
