package ua.com.wl.dlp.domain.interactors

import ua.com.wl.dlp.data.api.requests.booking.CreateBookingRequest
import ua.com.wl.dlp.data.api.responses.booking.BookedResponse
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.domain.Result

/**
 * The consumer's table bookings, kept in the local database.
 */
interface BookingInteractor {

    suspend fun loadBookings(page: Int, pageSize: Int): Result<List<Booking>>

    suspend fun loadBooking(bookingId: Long): Result<Booking>

    suspend fun createBooking(body: CreateBookingRequest): Result<BookedResponse>

    suspend fun rejectBooking(bookingId: Long): Result<Unit>

    /** The stored booking, or null when it is not stored; no request is made. */
    suspend fun fetchBooking(bookingId: Long): Result<Booking?>
}
