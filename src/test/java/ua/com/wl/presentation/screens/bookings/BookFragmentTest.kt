/*
 * Tests the booking form in MainActivity against the stub app. book signs up, opens the form, sets
 * date and time on its view model and fires BOOK. Tests then check one of three outcomes against
 * the bookings the stub server holds: the booking screen and list, the refusal dialog for a past
 * date, or a cancel through the toolbar menu.
 */
package ua.com.wl.presentation.screens.bookings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import io.uployal.galickasvigina.R
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubhost.visibleTexts
import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.bookings.book.BookFragment
import ua.com.wl.presentation.screens.bookings.book.BookUiEvent
import ua.com.wl.presentation.screens.composeTexts
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.nav
import ua.com.wl.presentation.screens.openMain
import ua.com.wl.presentation.screens.screen

@RunWith(RobolectricTestRunner::class)
class BookFragmentTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    /**
     * The texts of all Compose nodes in the activity window, read again on each access.
     */
    private val ActivityController<MainActivity>.texts get() = composeTexts(get().window.decorView)

    /** Opens the form at shop 1 (two guests by default), fills in [date] at [time] and books. */
    private fun book(date: LocalDate, time: String): ActivityController<MainActivity> {
        stub.signUp()
        val main = openMain(R.id.bookFragment)
        val vm = (main.screen as BookFragment).viewModel!!
        // The default party size of 2 shows the form has loaded before date and time are set.
        awaitScreen { vm.partySize.value == 2 }
        // LocalDate.toString gives the yyyy-MM-dd form.
        vm.date.value = date.toString()
        vm.time.value = time
        vm.setEvent(BookUiEvent.BOOK)
        return main
    }

    private fun showBookings(main: ActivityController<MainActivity>) {
        main.nav.navigate(R.id.bookings)
        // Waits until the list shows a row starting with the shop's name.
        awaitScreen { main.texts.any { it.startsWith("Corner Coffee Market Square") } }
    }

    @Test
    fun booksATableAndListsIt() {
        val main = book(LocalDate.now().plusDays(1), "10:00")
        awaitScreen { main.nav.currentDestination?.id == R.id.booking }
        // single() also asserts that the app made exactly one booking.
        val booking = stub.server.state.bookings.values.single()
        assertEquals(booking.id, main.nav.currentBackStackEntry?.arguments?.getLong("booking_id"))
        assertEquals(2, booking.guests)
        assertEquals(1L, booking.shopId)
        showBookings(main)
        assertTrue(main.texts.any { "10:00" in it })
    }

    @Test
    fun showsTheRefusal() {
        // Yesterday's date, which the server refuses with the dialog text checked below.
        val main = book(LocalDate.now().minusDays(1), "10:00")
        awaitScreen { ShadowDialog.getLatestDialog()?.let { "This time cannot be booked" in visibleTexts(it.window!!.decorView) } == true }
        assertTrue(stub.server.state.bookings.isEmpty())
        assertEquals(R.id.bookFragment, main.nav.currentDestination?.id)
    }

    @Test
    fun cancelsTheBooking() {
        val tomorrow = LocalDate.now().plusDays(1)
        val main = book(tomorrow, "10:00")
        awaitScreen { main.nav.currentDestination?.id == R.id.booking }
        val state = stub.server.state
        // A second booking for the same account, at shop 1 at 11:00 for 3 guests, put straight
        // into the server's state.
        val kept = stubserver.Booking(state.nextId(), state.account("+380501112233")!!.id, 1, "$tomorrow 11:00", 3, null, stubserver.now())
        state.bookings[kept.id] = kept
        main.nav.popBackStack()
        awaitScreen { main.nav.currentDestination?.id == R.id.bookFragment }
        // The toolbar's clear item asks for confirmation, and the positive button confirms the
        // cancel.
        main.get().binding.toolbar.menu.performIdentifierAction(R.id.menu_item_clear, 0)
        awaitScreen { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitScreen { main.nav.currentDestination?.id == R.id.homeFragment }
        // The booking made through the app is the one that is not kept, and it is now rejected.
        assertTrue(state.bookings.values.first { it.id != kept.id }.rejected)
        showBookings(main)
        assertTrue(main.texts.any { "11:00" in it })
        // Only the kept 11:00 booking is still listed after the cancel.
        assertFalse(main.texts.any { "10:00" in it })
    }
}
