/*
 * Holds the toolbar title type, whose one form is a string resource id.
 */
package ua.com.wl.presentation

import androidx.annotation.StringRes

object Toolbar {

    sealed class Title {
        data class Id(@StringRes val id: Int) : Title()
    }
}
