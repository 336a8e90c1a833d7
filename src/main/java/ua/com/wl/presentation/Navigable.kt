package ua.com.wl.presentation

/**
 * Implemented by the activity that hosts the main screens; fragments pass it on to their
 * screens as the host's navigation.
 */
interface Navigable
