package ua.com.wl.presentation.screens

import android.content.Context
import io.uployal.galickasvigina.R

/**
 * State of a screen's one-off operation (a request and its outcome), as the fragments render it.
 * Not sealed: each screen's `when` handles only the states it shows.
 */
abstract class UiState {

    /**
     * Nothing has happened yet.
     */
    data object NONE : UiState()

    /**
     * No operation is running.
     */
    data object IDLE : UiState()

    data class Loading(val isRefresh: Boolean = false) : UiState()

    // Success and Failure compare by identity, so a StateFlow delivers a repeated result (a
    // second "code sent") again.

    class Success(val data: Any?) : UiState()

    class Failure(val error: Throwable?) : UiState() {

        /**
         * The error's message for the user, or a generic one when the error has none.
         */
        fun text(context: Context): String =
            error?.localizedMessage?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.UNKNOWN_ERROR)
    }

    /**
     * A state that also carries a one-off effect for the screen to perform.
     */
    data class SideEffectState<S, E>(val state: S, val sideEffect: E) : UiState()
}
