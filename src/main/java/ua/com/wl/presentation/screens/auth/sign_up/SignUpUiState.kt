package ua.com.wl.presentation.screens.auth.sign_up

import ua.com.wl.presentation.screens.UiEvent

sealed interface SignUpUiState {
    /** Account created and profile saved; the consumer sync comes next. */
    data object SignedUp : SignUpUiState

    /** The phone's card status asks for the loyalty-card step. */
    data object SignUpByLoyaltyCard : SignUpUiState
}

/** The sign-up form's inputs, each carrying the new value. */
sealed interface SignUpUiEvent : UiEvent {
    data class SmsMessageReceived(val message: String) : SignUpUiEvent
    data class City(val value: Long) : SignUpUiEvent
    data class SmsCode(val value: String) : SignUpUiEvent
    data class Name(val value: String) : SignUpUiEvent
    data class Email(val value: String) : SignUpUiEvent
    data class InviteCode(val value: String) : SignUpUiEvent
}
