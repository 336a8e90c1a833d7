package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.BookingInteractor

class BookingInteractorImpl protected constructor() : UseCase(null), BookingInteractor {

    /**
     * Bookings are saved with their page only when the request and mapping succeed, so a failed
     * page leaves stored data untouched.
     */
    override suspend fun loadBookings(
        page: Int,
        pageSize: Int,
    ): Result<List<Booking>, BookingError> = safeCall(
        request = {
            loadBookingsRequest(
                page = page,
                pageSize = pageSize,
            )
        },
    ).map { response ->
        response.toBookings()
    }.onSuccess { bookings ->
        saveBookingsRequest(bookings, page)
    }

    override suspend fun loadBooking(bookingId: Long): Result<Booking, BookingError> = safeCall(
        request = { loadBookingRequest(bookingId) },
    ).onSuccess { booking ->
        saveBookingRequest(booking)
    }

    /**
     * Only this call passes an errorHandler, mapping errors through toBookingError.
     */
    override suspend fun createBooking(body: CreateBookingRequest): Result<*, BookingError> = safeCall(
        request = { createBookingRequest(body) },
        errorHandler = { error -> error.toBookingError() },
    ).onSuccess { booking ->
        saveBookingRequest(booking)
    }

    override suspend fun rejectBooking(bookingId: Long): Result<Unit, BookingError> = safeCall(
        request = { rejectBookingRequest(bookingId) },
    ).map { response ->
        response.isSuccess
    }.onSuccess {
        // The local copy is removed only after the server accepts the rejection, so a failed call
        // keeps the stored booking.
        deleteBookingFromDBRequest(bookingId)
    }

    override suspend fun fetchBooking(bookingId: Long): Result<Booking, BookingError> = safeDbCall(
        request = {
            withIO {
                // The database is read only when the booking is already stored.
                runIf(
                    condition = { hasBookingInDBRequest(bookingId) },
                    block = {
                        withDB { loadBookingFromDBRequest(bookingId) }
                    },
                )
            }
        },
    )
}
