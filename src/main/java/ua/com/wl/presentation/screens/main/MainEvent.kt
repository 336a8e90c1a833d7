package ua.com.wl.presentation.screens.main

import ua.com.wl.archetype.mvvm.livebus.Event

/**
 * Події, які обробляє __MainActivity__: вимагають вибору міста або магазину.
 * */
internal sealed class MainEvent : Event() {
    /**
     * These are stateless singletons, so the observer tells events apart by type alone.
     */
    internal data object RequireCity : MainEvent()
    internal data object RequireShop : MainEvent()
}
