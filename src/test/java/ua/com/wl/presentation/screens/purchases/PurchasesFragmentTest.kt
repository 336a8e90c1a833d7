/*
 * Checks the purchases screen against orders placed straight into the server state: it shows them
 * newest first, lets the user rate them, and shows a sign-in prompt to guests. The tests read the
 * rendered Compose texts and do not look at adapter items.
 */
package ua.com.wl.presentation.screens.purchases

import android.content.Intent
import io.uployal.galickasvigina.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Order
import stubserver.now
import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.screen
import ua.com.wl.presentation.screens.composeTexts
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.openMain

@RunWith(RobolectricTestRunner::class)
class PurchasesFragmentTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    private fun order(): Order {
        val state = stub.server.state
        val id = state.nextId()
        // The order takes the server's next id and the signed-up account's id, and is stored in
        // the server's order map.
        return Order(id, state.account(PHONE)!!.id, "N$id", 1, 100.0, now(), null).also { state.orders[id] = it }
    }

    private fun texts(main: org.robolectric.android.controller.ActivityController<*>) = composeTexts(main.get().window.decorView)

    @Test
    fun showsTheOrdersNewestFirst() {
        stub.signUp(PHONE)
        val older = order()
        val newer = order()
        val main = openMain(R.id.purchases)
        // The wait ends once both order rows are rendered.
        awaitScreen { texts(main).count { it.startsWith("Order N") } == 2 }
        val orders = texts(main).filter { it.startsWith("Order N") }
        // The order created second has the higher id and comes first. The trailing comma keeps
        // "Order N1" from also matching "Order N10".
        assertTrue(orders[0].startsWith("Order N${newer.id},"))
        assertTrue(orders[1].startsWith("Order N${older.id},"))
    }

    @Test
    fun ratesAnOrder() {
        stub.signUp(PHONE)
        val order = order()
        val main = openMain(R.id.purchases)
        // The rating label "★4" has to be rendered before the order is rated.
        awaitScreen { "★4" in texts(main) }
        (main.screen as PurchasesFragment).viewModel!!.rateOrder(order.id, 4)
        // Rating goes through the view model to the server, which sets the stored order's rate.
        awaitScreen { order.rate != null }
        assertEquals(4, order.rate)
    }

    @Test
    fun showsAGuestTheSignInStub() {
        stub.signUp(PHONE)
        // The `LOGIN_WITHOUT_REGISTRATION` extra shows the guest view even though the user has
        // signed up.
        val main = openMain(R.id.purchases, Intent().putExtra("LOGIN_WITHOUT_REGISTRATION", true))
        awaitScreen { "Sign in to see your orders and pre-orders" in texts(main) }
        assertTrue("Sign in" in texts(main))
    }

    private companion object {
        /**
         * This is the same phone that `StubbedApp.signUp` uses by default.
         */
        const val PHONE = "+380501112233"
    }
}
