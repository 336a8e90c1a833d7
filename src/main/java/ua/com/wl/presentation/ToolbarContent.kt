package ua.com.wl.presentation

import android.view.MenuItem

/**
 * What the host's toolbar shows for a [Toolbared] fragment. Each resource is read when the
 * toolbar is set up; a null function or a null id leaves that part out.
 */
class ToolbarContent(
    val title: Toolbar.Title?,
    val logo: (() -> Int?)?,
    val menu: (() -> Int?)?,
    val navigationIcon: (() -> Int?)?,
    val onMenuItemClick: ((MenuItem) -> Boolean)?
) {

    class Builder {
        private var title: Toolbar.Title? = null
        var logo: (() -> Int?)? = null
        var menu: (() -> Int?)? = null
        var navigationIcon: (() -> Int?)? = null
        var onMenuItemClick: ((MenuItem) -> Boolean)? = null

        fun title(title: Toolbar.Title) {
            this.title = title
        }

        fun build() = ToolbarContent(title, logo, menu, navigationIcon, onMenuItemClick)
    }
}

fun toolbarContent(block: ToolbarContent.Builder.() -> Unit): ToolbarContent =
    ToolbarContent.Builder().apply(block).build()

fun toolbared(block: ToolbarContent.Builder.() -> Unit): ToolbarContent = toolbarContent(block)
