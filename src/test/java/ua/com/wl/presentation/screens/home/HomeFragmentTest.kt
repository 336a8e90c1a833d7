/*
 * Tests HomeFragment's view model in MainActivity against the stub app. home waits until the
 * fragment sits among a nav host's child fragments and returns its view model. loaded collects a
 * paging flow into a differ so the test can read its items. Tests cover the feed's paged sections
 * and social projects, cart changes from offer counters, and the dialog that a locally saved last
 * pre-order raises.
 */
package ua.com.wl.presentation.screens.home

import android.app.Dialog
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import java.time.LocalDate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubhost.visibleTexts
import stubserver.PreOrder
import stubserver.now
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.home.ui.social_projects.SocialProjectCount
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.awaitScreen

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val stub = StubbedApp()
    /**
     * Runs the paging collectors on the main dispatcher; tearDown cancels it before the stub
     * stops.
     */
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        stub.stop()
    }

    /**
     * Builds a fresh MainActivity unless a test passes its own.
     */
    private fun home(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): HomeFragmentVM {
        lateinit var fragment: HomeFragment
        awaitScreen {
            // The home fragment sits one level down, in a top-level fragment's child manager.
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<HomeFragment>().firstOrNull()?.also { fragment = it } != null
        }
        return fragment.viewModel!!
    }

    /**
     * Items are compared by equality and the list callbacks do nothing, as only itemCount and
     * snapshot are read. collectLatest hands each new PagingData to the differ and drops any
     * submit still running.
     */
    private fun <T : Any> loaded(flow: Flow<PagingData<T>>) = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(a: T, b: T) = a == b
            override fun areContentsTheSame(a: T, b: T) = a == b
        },
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        },
    ).also { differ -> scope.launch { flow.collectLatest { differ.submitData(it) } } }

    @Test
    fun feedLoadsTheShopsNewsOffersPromotionsAndSocialProjects() {
        stub.signUp()
        val vm = home()
        val news = loaded(vm.newsFeedPagingData)
        val offers = loaded(vm.shopOffersPagingData)
        val promotions = loaded(vm.promotionsPagingData)
        awaitScreen { news.itemCount > 0 && offers.itemCount > 0 && promotions.itemCount > 0 }
        awaitScreen { vm.socialProjectCount.value == SocialProjectCount.ActiveProjects(1) }
        assertTrue(3L in news.snapshot().items.map { it.id })
        // The expected offers are the seed's novelties at shop 1; the loaded ids are sorted before
        // comparing.
        val novelties = stub.server.state.seed.offers.filter { it.isNovelty && 1L in it.shopIds }.map { it.id }
        assertEquals(novelties, offers.snapshot().items.map { it.id }.sorted())
        assertTrue(2L in promotions.snapshot().items.map { it.id })
    }

    @Test
    fun incrementingAndDecrementingAnOfferChangesTheCart() {
        stub.signUp()
        val vm = home()
        val offers = loaded(vm.shopOffersPagingData)
        awaitScreen { offers.itemCount > 0 }
        val offer = offers.snapshot().items.first { it.id == 3L }
        val cart = stub.app.component.cartInteractor()
        // Reads the cart item once; null when there is no row.
        fun quantity() = runBlocking { cart.observeCartItem(1, 3).first()?.quantity }

        vm.incOfferPreOrderCounter(offer, 1L)
        awaitScreen { quantity() == 1f }
        // The cart's latest update must agree with the stored quantity.
        awaitScreen { cart.updates.replayCache.lastOrNull()?.count == 1 }
        vm.decOfferPreOrderCounter(offer, 1L)
        awaitScreen { quantity() == null }
        awaitScreen { cart.updates.replayCache.lastOrNull()?.count == 0 }
    }

    /**
     * Puts a pre-order for tomorrow on the server, then saves it locally as a confirmed last
     * pre-order with isPaid, all before home opens. Returns the latest dialog, which may be null.
     */
    private fun lastPreOrderDialog(isPaid: Boolean): Dialog? {
        stub.signUp()
        val state = stub.server.state
        val preOrder = PreOrder(
            state.nextId(), state.account("+380501112233")!!.id, 1, LocalDate.now().plusDays(1).toString(), "12:00", "12:30",
            listOf(1L to 1.0), 45.0, null, now(),
        )
        state.preOrders[preOrder.id] = preOrder
        // A separately created view model, used only to reach the orders interactor.
        val orders = (stub.app.component.viewModelFactory().create(HomeFragmentVM::class.java)).ordersInteractor
        runBlocking { orders.saveLastPreOrder(LastPreOrder(orderId = preOrder.id, isPaid = isPaid, isConfirmed = true)) }
        val vm = home()
        // The view model must load the saved pre-order before any dialog is looked for.
        awaitScreen { vm.preOrderLiveData.value != null }
        assertEquals(preOrder.id, vm.preOrderLiveData.value!!.orderId)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun anUnpaidLastPreOrderRaisesTheNotPaidDialog() {
        val dialog = lastPreOrderDialog(isPaid = false)!!
        assertTrue(dialog.isShowing)
        assertTrue("Pay" in visibleTexts(dialog.window!!.decorView))
    }

    @Test
    fun aHomeResumedAgainShowsAPreOrderDialogOnce() {
        stub.signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = home(main.get())
        // Two pause-resume cycles happen before the value is set, yet the dialog count must still
        // rise by exactly one.
        repeat(2) { main.pause().resume() }
        val shown = ShadowDialog.getShownDialogs().size

        vm.preOrderLiveData.value = LastPreOrder(orderId = 5, isConfirmed = true)

        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aPaidLastPreOrderDoesNot() {
        val dialog = lastPreOrderDialog(isPaid = true)
        // Passes when no dialog shows, or when the one shown has no Pay text.
        assertFalse(dialog != null && "Pay" in visibleTexts(dialog.window!!.decorView))
    }
}
