/*
 * Supplies the main menu resource id for the home toolbar; the id is never null.
 */
package ua.com.wl.presentation.screens.home

import io.uployal.galickasvigina.R

internal object ToolbarMenu : () -> Int? {
    override fun invoke(): Int? = R.menu.menu_main
}
