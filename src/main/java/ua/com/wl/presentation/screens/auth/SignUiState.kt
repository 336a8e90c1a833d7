package ua.com.wl.presentation.screens.auth

/** Results shared by the sign-in and sign-up screens, carried in UiState.Success. */
sealed interface SignUiState {
    /** A code was sent again (by SMS or call). */
    data object SmsSent : SignUiState
}
