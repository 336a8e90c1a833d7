package ua.com.wl.dlp.domain.interactors.events.publisher

/** An implementation that publishes the events its consumers collect. */
interface EventsPublisher<T> : EventsConsumer<T>
