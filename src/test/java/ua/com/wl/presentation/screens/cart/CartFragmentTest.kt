/*
 * Tests CartFragment's view model against the stub app. cart signs up, fetches offers 3 and 5 for
 * shop 1, opens CartFragment through MainActivity's navigation and returns its view model. Tests
 * change quantities through that view model and read them back from the cart database.
 */
package ua.com.wl.presentation.screens.cart

import androidx.navigation.fragment.NavHostFragment
import io.uployal.galickasvigina.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl
import ua.com.wl.presentation.screens.home.HomeFragmentVM
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.awaitScreen

@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    /**
     * The cart database, reached by casting the interactor to its implementation.
     */
    private val db get() = (stub.app.component.cartInteractor() as CartInteractorImpl).database

    private fun cart(): CartFragmentVM {
        stub.signUp()
        val offers = stub.app.component.viewModelFactory().create(HomeFragmentVM::class.java).offersInteractor
        // Each fetch must return data, or the test fails before the screen opens.
        runBlocking { listOf(3L, 5L).forEach { assertNotNull(offers.fetchOffer(it, 1).data) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.cartFragment)
        lateinit var fragment: CartFragment
        // Polls until the fragment is attached, keeping it in fragment.
        awaitScreen { host.childFragmentManager.fragments.filterIsInstance<CartFragment>().firstOrNull()?.also { fragment = it } != null }
        return fragment.viewModel!!
    }

    /**
     * null when the cart has no row for that shop and offer.
     */
    private fun quantity(shopId: Long, offerId: Long) = runBlocking { db.cartDao().getCartItem(shopId, offerId)?.quantity }

    @Test
    fun changesAndClearsTheCart() {
        val vm = cart()
        runBlocking {
            vm.incOfferPreOrderCounter(1, Offer(3))
            vm.incOfferPreOrderCounter(1, Offer(5))
            vm.incOfferPreOrderCounter(1, Offer(3))
        }
        // Cold brew at 80 twice and Cherry strudel at 90.
        awaitScreen { vm.offers.value.map { it.id } == listOf(3L, 5L) && vm.status.replayCache.lastOrNull()?.price == 250f }

        // Offer 5 goes from 1 to 0, which removes its row, so its quantity reads null while offer
        // 3 stays at 2.
        runBlocking { vm.decOfferPreOrderCounter(1, Offer(5)) }
        assertEquals(2f, quantity(1, 3))
        assertNull(quantity(1, 5))
        awaitScreen { vm.offers.value.map { it.id to it.preOrderCount } == listOf(3L to 2) }

        runBlocking { vm.clearCart(1) }
        assertNull(quantity(1, 3))
        awaitScreen { vm.offers.value.isEmpty() }
    }

    @Test
    fun doesNotAddAnOfferOfAShopWithoutPreOrders() {
        val vm = cart()
        runBlocking { vm.incOfferPreOrderCounter(2, Offer(3)) }
        // Shop 2 takes no pre-orders, so no row is made; the same offer then adds normally at shop
        // 1.
        assertNull(quantity(2, 3))
        runBlocking { vm.incOfferPreOrderCounter(1, Offer(3)) }
        assertEquals(1f, quantity(1, 3))
    }
}
