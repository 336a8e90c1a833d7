/*
 * Outcomes BookFragmentVM reports inside UiState: a created booking's id, a closed form, or an
 * alert.
 */
package ua.com.wl.presentation.screens.bookings.book

sealed class BookUiState {
    data class Created(val bookingId: Long) : BookUiState()
    data object DELETED : BookUiState()
    data object Alert : BookUiState()
}
