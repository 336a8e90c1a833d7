/*
 * Supplies the toolbar logo drawable id through a function object; the id is never null.
 */
package ua.com.wl.presentation.screens.home

import io.uployal.galickasvigina.R

internal object ToolbarLogo : () -> Int? {
    override fun invoke(): Int? = R.drawable.ic_app_logo_toolbar
}
