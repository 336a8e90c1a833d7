package ua.com.wl.presentation.screens

/**
 * An input a screen sends to its view model. Each screen declares its own events as subtypes.
 */
interface UiEvent {

    /**
     * No event; the initial value of an event flow.
     */
    data object NONE : UiEvent
}
