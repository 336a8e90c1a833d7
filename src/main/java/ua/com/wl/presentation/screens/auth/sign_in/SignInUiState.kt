package ua.com.wl.presentation.screens.auth.sign_in

import ua.com.wl.presentation.screens.UiEvent

sealed interface SignInUiState {
    /** The session is open; the consumer sync comes next. */
    data object SignedIn : SignInUiState
}

sealed interface SignInUiEvent : UiEvent {
    /** The code typed in or read from the SMS. */
    data class SmsCode(val code: String) : SignInUiEvent
}
