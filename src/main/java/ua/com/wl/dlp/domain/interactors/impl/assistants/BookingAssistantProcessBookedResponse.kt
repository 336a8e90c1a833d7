package ua.com.wl.dlp.domain.interactors.impl.assistants

import ua.com.wl.dlp.data.api.responses.booking.BookedResponse

internal suspend fun BookingAssistant.processBookedResponse(bookedResponse: BookedResponse) {
    // An existing init response keeps its timeout and other fields and only gets the new booking
    // id; otherwise one is created with zeros.
    bookingInitResponse = bookingInitResponse?.copy(bookingId = bookedResponse.bookingId())
            ?: BookingInitResponse(bookedResponse.bookingId(), 0L, 0)
    // Every stored booking moves one row down
    bookingDao()
        .getAllBookings()
        .forEach {
            // Row ids 0, 1, 2 become 1, 2, 3.
            val updatedBooking = it.copy()
            updatedBooking.rowId = it.rowId + 1
            bookingDao().replace(updatedBooking)
        }
    // The status is reported only after every row has been shifted.
    bookingStatusReporterFactory.create(BookedBookingStatus).reportBookingStatus()
}
