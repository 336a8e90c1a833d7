package ua.com.wl.dlp.domain.interactors.impl.assistants

/**
 * Receiver type for the booking processing extension functions in this package.
 */
class BookingAssistant
