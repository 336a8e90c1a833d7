/*
 * Verifies that an event reaches an observer registered after it was sent, is not replayed to a
 * second observer, and that a new send is delivered only once in total.
 */
package ua.com.wl.archetype.mvvm.livebus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveBusTest {

    private object Ping : Event()

    /**
     * The owner is already RESUMED, so observers registered with it count as active from the
     * start.
     */
    private class ResumedOwner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun eachEventIsDeliveredOnceAndNotReplayedToLaterObservers() {
        val bus = LiveBus()
        // Sent before anyone observes: the channel is created on first access and keeps it.
        bus.events[Ping::class]?.value = Ping

        val first = mutableListOf<Event>()
        bus.observe(ResumedOwner(), Ping::class) { first += it }
        // The event sent before anyone observed is handed over on registration.
        assertEquals(listOf(Ping), first)

        val late = mutableListOf<Event>()
        bus.observe(ResumedOwner(), Ping::class) { late += it }
        // The second observer gets nothing from the earlier send.
        assertEquals(emptyList<Event>(), late)

        bus.events[Ping::class]?.value = Ping
        // One earlier delivery plus one for the new send, so the second send reaches exactly one
        // of the two observers.
        assertEquals(2, first.size + late.size)
    }
}
