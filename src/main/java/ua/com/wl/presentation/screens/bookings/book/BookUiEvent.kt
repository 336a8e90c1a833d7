/*
 * Events the booking form sends to BookFragmentVM.setEvent, which handles each one.
 */
package ua.com.wl.presentation.screens.bookings.book

import ua.com.wl.presentation.screens.UiEvent

sealed interface BookUiEvent : UiEvent {
    data object BOOK : BookUiEvent
    data object DELETE : BookUiEvent
    data object CANCEL : BookUiEvent
}
