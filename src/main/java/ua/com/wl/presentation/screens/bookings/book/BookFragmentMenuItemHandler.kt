/*
 * Handles toolbar menu clicks: the clear item starts a confirmed booking cancel and reports the
 * click as consumed, and other ids return false.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.view.MenuItem
import io.uployal.galickasvigina.R

class BookFragmentMenuItemHandler(
    val fragment: BookFragment,
): (MenuItem) -> Boolean {
    override fun invoke(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_clear -> {
                fragment.cancelBooking(true)
                true
            }
            else -> false
        }
    }
}
