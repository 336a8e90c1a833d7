package ua.com.wl.archetype.mvvm.livebus

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * One [LiveEvent] channel per event class. Reading a channel through [events] creates it when
 * missing, so an event sent before anyone observes its class is kept for the first observer.
 */
class LiveBus {

    private val channels = ConcurrentHashMap<KClass<out Event>, LiveEvent<Event>>()

    val events: Map<KClass<out Event>, LiveEvent<Event>> =
        object : AbstractMap<KClass<out Event>, LiveEvent<Event>>() {
            override val entries: Set<Map.Entry<KClass<out Event>, LiveEvent<Event>>>
                get() = channels.entries

            override fun get(key: KClass<out Event>): LiveEvent<Event> = channel(key)
        }

    private fun channel(type: KClass<out Event>): LiveEvent<Event> =
        channels.getOrPut(type) { LiveEvent() }

    @MainThread
    @Suppress("UNCHECKED_CAST")
    fun <E : Event> observe(owner: LifecycleOwner, type: KClass<E>, observer: Observer<in E>) {
        channel(type).observe(owner, observer as Observer<in Event>)
    }
}
