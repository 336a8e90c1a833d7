package ua.com.wl.dlp.domain.interactors.events.publisher

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Broadcasts every published event to all current subscribers. publish never suspends: up to
 * [capacity] events are buffered for slow subscribers, and the oldest is dropped beyond that.
 */
class BufferedBroadcastPublisher<T>(capacity: Int = 64) {

    private val mutableFlow = MutableSharedFlow<T>(
        extraBufferCapacity = capacity,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val flow: SharedFlow<T> = mutableFlow.asSharedFlow()

    val events: SharedFlow<T> get() = flow

    fun publish(event: T) {
        mutableFlow.tryEmit(event)
    }
}
