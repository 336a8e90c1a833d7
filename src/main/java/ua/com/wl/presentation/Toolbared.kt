package ua.com.wl.presentation

/**
 * A fragment that sets the host's toolbar; null keeps the toolbar empty.
 */
interface Toolbared {
    val toolbarContent: ToolbarContent?
}
