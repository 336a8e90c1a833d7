/*
 * Runs MainActivity under Robolectric against the in-process server that StubbedApp starts, and
 * checks four things: the redirect to sign-in, push routing, the city picker and the shop picker.
 * Each test signs up first where it needs a session, then builds the activity through `start`. It
 * reads the current destination from the NavController that the activity publishes in
 * `liveNavController`. Each test polls with `awaitScreen` before it asserts, because requests to
 * the server complete after `setup()` returns.
 */
package ua.com.wl.presentation.screens.main

import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.composeTags
import ua.com.wl.presentation.screens.composeTexts
import ua.com.wl.presentation.screens.tapCompose
import android.content.Intent
import androidx.navigation.NavController
import io.uployal.galickasvigina.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ua.com.wl.App
import stubhost.visibleTexts
import ua.com.wl.presentation.screens.auth.AuthActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server,
     * which `tearDown` stops.
     */
    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    /**
     * `setup()` takes the activity through create, start and resume. A null intent lets
     * Robolectric build a default one.
     */
    private fun start(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /**
     * The `!!` throws if the activity has not yet published a NavController, so use this only
     * after `start`.
     */
    private val ActivityController<MainActivity>.nav: NavController get() = get().liveNavController.value!!

    private fun tags(main: ActivityController<MainActivity>) = composeTags(main.get().window.decorView)

    /**
     * Each extra pair is stored as a Long, because the offer route reads `offer_id` with
     * `getLong`. A null `clickAction` is stored as a null String extra.
     */
    private fun push(type: String, clickAction: String? = null, vararg extras: Pair<String, Long>) =
        Intent().putExtra(MainActivity.EXTRA_NOTIFICATION_TYPE, type).putExtra(MainActivity.EXTRA_CLICK_ACTION, clickAction)
            .apply { extras.forEach { (k, v) -> putExtra(k, v) } }

    @Test
    fun startsFromTheManifest() {
        // With no session, the activity finishes and hands over to AuthActivity.
        val signedOut = start()
        assertTrue(signedOut.get().application is App)
        assertTrue(signedOut.get().isFinishing)
        assertEquals(AuthActivity::class.java.name, shadowOf(signedOut.get()).nextStartedActivity.component?.className)

        // After sign-up, a second launch of the same activity reaches the home destination
        // instead.
        stub.signUp()
        val main = start()
        awaitScreen { main.nav.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, main.nav.currentDestination?.id)
        assertTrue(main.get().binding.accountTab.drawable != null)
    }

    @Test
    fun routesPushes() {
        stub.signUp()
        // A `show_offer` push is routed during `setup()` itself, so no wait is needed. For
        // example, `offer_id` 5 arrives as the offer destination's argument.
        val main = start(push("show_offer", null, "offer_id" to 5L, "shop_id" to 1L))
        assertEquals(R.id.offer, main.nav.currentDestination?.id)
        assertEquals(5L, main.nav.currentBackStackEntry?.arguments?.getLong("offer_id"))
        // After routing, no observer is left on `liveNavController`.
        assertFalse(main.get().liveNavController.hasObservers())

        // `newIntent` delivers a second push to the activity that is already running. A blocked
        // bonus reward leads back to home.
        main.newIntent(push("bonuses_reward", "YOU_BLOCKED"))
        awaitScreen { main.nav.currentDestination?.id == R.id.homeFragment }

        main.newIntent(push("unknown_type"))
        // Running the main looper until it is idle lets any work posted for the unknown push
        // finish before the destination is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.homeFragment, main.nav.currentDestination?.id)
        assertFalse(main.get().liveNavController.hasObservers())
    }

    @Test
    fun asksForTheCityWhenTheProfileHasNoneThenForTheShop() {
        stub.signUp(currentShop = false)
        // The city is cleared on the server's copy of the account before the activity starts, so
        // the profile that the app loads has no city.
        val account = stub.server.state.account("+380501112233")!!
        account.cityId = null
        val main = start()
        awaitScreen { main.nav.currentDestination?.id == R.id.city }
        // With no city, the city screen opens without back navigation, so the user has to pick a
        // city.
        assertEquals(false, main.nav.currentBackStackEntry?.arguments?.getBoolean("nav_back_supported"))

        // `tapCompose` fails until the `city_2` node exists, and `runCatching` turns that failure
        // into a retry.
        awaitScreen { runCatching { tapCompose(main.get().window.decorView, "city_2") }.isSuccess }
        awaitScreen { main.nav.currentDestination?.id == R.id.selectShop && "shop_3" in tags(main) }
        // The server's account now holds city 2, which shows that the pick was sent to the server.
        assertEquals(2L, account.cityId)
        // Shop 3 is the only shop listed for city 2.
        assertEquals(listOf("shop_3"), tags(main))
    }

    @Test
    fun aConsumerWithoutAShopPicksOneAndSeesItsFeed() {
        stub.signUp(currentShop = false)
        val main = start()
        awaitScreen { main.nav.currentDestination?.id == R.id.selectShop && "shop_2" in tags(main) }
        // Pressing back on the shop picker does not leave it while no shop is current.
        main.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.selectShop, main.nav.currentDestination?.id)

        tapCompose(main.get().window.decorView, "shop_2")
        // Choosing `shop_2` leads to home, where that shop's feed text appears.
        awaitScreen { main.nav.currentDestination?.id == R.id.homeFragment && "Corner Coffee Railway Station" in composeTexts(main.get().window.decorView) }
    }
}
