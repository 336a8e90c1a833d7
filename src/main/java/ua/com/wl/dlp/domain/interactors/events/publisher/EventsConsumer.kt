package ua.com.wl.dlp.domain.interactors.events.publisher

import kotlinx.coroutines.flow.SharedFlow

/** A source of events of type T that subscribers collect. */
interface EventsConsumer<T> {

    val events: SharedFlow<T>
}
