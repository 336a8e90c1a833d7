/*
 * Tests MainActivityVM's start-up sync on its own, with no activity. Each test builds the view
 * model from the app component's parts but swaps in a ShopsInteractor wrapper. It then calls
 * `onStart` with a bare LifecycleOwner and checks which shop calls were made. RecordingShops hands
 * every call to the real interactor and logs only chain fetches and shop detail fetches. Every
 * read and write of its log takes a lock on the list, because the view model's coroutines append
 * to it while the test thread reads it.
 */
package ua.com.wl.presentation.screens.main

import ua.com.wl.presentation.screens.awaitScreen
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.domain.interactors.internal.ChainOrderBy

@RunWith(RobolectricTestRunner::class)
class MainActivityVMTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    /** Records the chain and shop checks the sync makes. */
    private class RecordingShops(private val real: ShopsInteractor) : ShopsInteractor by real {
        // An entry is added only after the real call returns, so a call that throws leaves no
        // entry.
        val checks = mutableListOf<String>()

        override suspend fun fetchChains(
            cityId: Long?, isPending: Boolean?, geoPosition: String?, orderBy: ChainOrderBy?, shopsOrderBy: ChainOrderBy?, page: Int, pageSize: Int,
        ) = real.fetchChains(cityId, isPending, geoPosition, orderBy, shopsOrderBy, page, pageSize).also { synchronized(checks) { checks += "chains of city $cityId" } }

        override suspend fun getShopDetail(id: Long, geoPosition: String?) =
            real.getShopDetail(id, geoPosition).also { synchronized(checks) { checks += "shop $id" } }
    }

    @Test
    fun syncUpdatesTheProfileAndChecksChainAndShop() {
        stub.signUp()
        val c = stub.app.component
        val shops = RecordingShops(c.shopsInteractor())
        runBlocking {
            // Chain support is switched on in the business store, so the sync has chains to check.
            c.businessDataStore().update { it.copy(isShopChainsSupported = true) }
            // Chain 1 of city 1 is fetched and made current, so the sync has a current chain and
            // shop 1 to recheck.
            shops.fetchChains(1)
            shops.markChainAsCurrent(1)
        }
        // Clearing the log drops the setup's own calls, so only the view model's calls remain.
        shops.checks.clear()
        val vm = MainActivityVM(stub.app, c.configurator(), c.cartInteractor(), shops, c.consumerInteractor(), c.businessDataStore())
        vm.onStart(owner())

        awaitScreen { synchronized(shops.checks) { "shop 1" in shops.checks } }
        // `distinct()` folds repeated calls into one entry, but keeps their order: the chains of
        // city 1 first, then shop 1.
        assertEquals(listOf("chains of city 1", "shop 1"), synchronized(shops.checks) { shops.checks.distinct() })
        // The sync also sends the device token, so the server account ends up with the same token
        // that FirebaseMessaging hands out.
        val token = com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result
        assertEquals(token, stub.server.state.account("+380501112233")!!.deviceToken)
    }

    @Test
    fun aStartedAgainViewModelWatchesTheChainsOnce() {
        stub.signUp()
        val c = stub.app.component
        // The count goes up when a collection of the chains starts and down when it completes. A
        // cancelled collection also completes, so it lowers the count too.
        val watching = AtomicInteger()
        val shops = object : ShopsInteractor by c.shopsInteractor() {
            override fun observeChains() = c.shopsInteractor().observeChains()
                .onStart { watching.incrementAndGet() }.onCompletion { watching.decrementAndGet() }
        }
        val vm = MainActivityVM(stub.app, c.configurator(), c.cartInteractor(), shops, c.consumerInteractor(), c.businessDataStore())

        // Two starts, each with its own owner, stand for the view model being started again.
        repeat(2) { vm.onStart(owner()) }

        // The first start's watch ends as it is cancelled, so one is left; without that, two stay.
        awaitScreen { watching.get() > 0 }
        // An always-true condition is passed 25 times to give pending work room to run, so that a
        // late extra watch or a late cancellation would show up.
        repeat(25) { awaitScreen { true } }
        awaitScreen { watching.get() == 1 }
        repeat(25) { awaitScreen { true } }
        assertEquals(1, watching.get())
    }

    /**
     * Each call returns a new owner whose registry stays in its initial state.
     */
    private fun owner() = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
}
