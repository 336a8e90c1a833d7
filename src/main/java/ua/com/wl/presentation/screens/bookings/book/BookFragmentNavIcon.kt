package ua.com.wl.presentation.screens.bookings.book

import io.uployal.galickasvigina.R

/**
 * Specifies the navigation icon to set as a navigation icon for the toolbar.
 */
object BookFragmentNavIcon: () -> Int? {
    /**
     * Always returns the back-arrow drawable; never null here.
     */
    override fun invoke(): Int? = R.drawable.ic_nav_back
}
