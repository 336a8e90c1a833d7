package ua.com.wl.dlp.domain.interactors

/**
 * Declares no members, so this type adds nothing to an implementation.
 */
interface BookingInteractor
