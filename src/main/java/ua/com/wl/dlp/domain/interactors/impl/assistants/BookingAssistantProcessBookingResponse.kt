/*
 * Stores the detail of one booking from the server and resets the answer to the last booking
 * request so it carries only this booking's timeout. A booking already stored is rebuilt from the
 * response, keeps its row id and passes its stored shop to toBookingShop. A new booking has no
 * shop to merge with.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import kotlinx.coroutines.flow.firstOrNull
import ua.com.wl.dlp.data.api.responses.booking.BookingDetailResponse
import ua.com.wl.dlp.data.api.responses.embedded.booking.toBookingShop
import ua.com.wl.dlp.data.db.entities.booking.Booking

internal suspend fun BookingAssistant.processBookingResponse(bookingResponse: BookingDetailResponse) {
    // The booking id stays null until processBookedResponse copies the booked id into this object,
    // keeping the timeout.
    bookingInitResponse = BookingInitResponse(null, bookingResponse.bookingTimeoutMillis(), 0)
    val bookingDao = bookingDao()
    val currentBooking = bookingDao.getBooking(bookingResponse.id()).firstOrNull()
    val updatedBooking = if (currentBooking == null) {
        Booking(
            bookingResponse.id(),
            bookingResponse.status(),
            bookingResponse.bookedAt(),
            bookingResponse.date(),
            bookingResponse.guestsCount(),
            bookingResponse.isPaid(),
            bookingResponse.finalAmount(),
            bookingResponse.bookingTimeoutMillis(),
            bookingResponse.isShow(),
            bookingResponse.hasBill(),
            bookingResponse.bonusToBeCredited(),
            bookingResponse.shop().toBookingShop(null)
        )
    } else {
        // rowId is not a constructor argument, so it is set afterwards; without it the rebuilt
        // booking would carry the default row id instead of its stored one.
        Booking(
            bookingResponse.id(),
            bookingResponse.status(),
            bookingResponse.bookedAt(),
            bookingResponse.date(),
            bookingResponse.guestsCount(),
            bookingResponse.isPaid(),
            bookingResponse.finalAmount(),
            bookingResponse.bookingTimeoutMillis(),
            bookingResponse.isShow(),
            bookingResponse.hasBill(),
            bookingResponse.bonusToBeCredited(),
            bookingResponse.shop().toBookingShop(currentBooking.shop)
        ).apply { rowId = currentBooking.rowId }
    }
    bookingDao.insert(updatedBooking)
}
