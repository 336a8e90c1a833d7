/*
 * Edits to the feedback form's three fields, each carrying the field's full current text.
 */
package ua.com.wl.presentation.screens.feedback

import ua.com.wl.presentation.screens.UiEvent

sealed class FeedbackUiEvent : UiEvent {
    data class Email(val value: String) : FeedbackUiEvent()
    data class Phone(val value: String) : FeedbackUiEvent()
    data class Message(val value: String) : FeedbackUiEvent()
}
