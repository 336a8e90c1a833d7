package ua.com.wl.presentation

/**
 * Marks a fragment shown without the host's bottom navigation.
 */
interface Navigabless
