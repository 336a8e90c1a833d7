/*
 * Supplies the clear menu resource for the booking toolbar.
 */
package ua.com.wl.presentation.screens.bookings.book

import io.uployal.galickasvigina.R

object BookFragmentMenuResource: () -> Int? {
    override fun invoke(): Int? = R.menu.menu_clear
}
