/*
 * Marks a stored booking as rejected by the consumer and writes it back with its old row id, so
 * its position is kept; an unknown id changes nothing.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import kotlinx.coroutines.flow.firstOrNull
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus

internal suspend fun BookingAssistant.processBookingRejectedResponse(bookingId: Long) {
    val bookingToUpdate = bookingDao().getBooking(bookingId).firstOrNull()
    bookingToUpdate?.let {
        val updatedBooking = it.copy(status = BookingStatus.REJECTED_BY_CONSUMER.getValue())
        updatedBooking.rowId = it.rowId
        bookingDao().replace(updatedBooking)
    }
}
