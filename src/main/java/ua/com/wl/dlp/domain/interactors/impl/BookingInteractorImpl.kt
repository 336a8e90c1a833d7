/*
 * Implements booking operations by wrapping the network requests in safeCall and passing most
 * successful responses through a save step before returning a Result. Only createBooking supplies
 * an error handler, which converts failures with toBookingError. rejectBooking runs the
 * assistant's rejection processing only on success. fetchBooking makes no network request and
 * reads the stored booking through safeDbCall after an existence check.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.BookingInteractor
import ua.com.wl.dlp.data.api.BookingsApiV2
import ua.com.wl.dlp.data.api.requests.booking.CreateBookingRequest
import ua.com.wl.dlp.data.api.responses.booking.BookedResponse
import ua.com.wl.dlp.domain.interactors.impl.assistants.BookingAssistant
import ua.com.wl.dlp.domain.interactors.impl.assistants.processBookingRejectedResponse

class BookingInteractorImpl(
    internal val api: BookingsApiV2,
    internal val assistant: BookingAssistant,
) : UseCase(null), BookingInteractor {

    /**
     * The fetched page is saved together with pageSize, and the list that the save step returns is
     * what the caller receives.
     */
    override suspend fun loadBookings(
        page: Int,
        pageSize: Int,
    ): Result<List<Booking>> = safeCall(
        request = {
            loadBookingsRequest(
                page = page,
                pageSize = pageSize,
            )
        },
    ).map { response ->
        saveBookingsRequest(response.data, pageSize)
    }

    override suspend fun loadBooking(bookingId: Long): Result<Booking> = safeCall(
        request = { loadBookingRequest(bookingId) },
    ).map { response ->
        saveBookingRequest(response)
    }

    /**
     * Only this call passes an errorHandler, so booking-creation failures are converted by
     * toBookingError before they reach the caller.
     */
    override suspend fun createBooking(body: CreateBookingRequest): Result<BookedResponse> = safeCall(
        request = { createBookingRequest(body) },
        errorHandler = { error -> error.toBookingError() },
    ).map { response ->
        saveBookedRequest(response)
    }

    override suspend fun rejectBooking(bookingId: Long): Result<Unit> = safeCall(
        request = { rejectBookingRequest(bookingId) },
    ).map { response ->
        response
    }.onSuccess {
        // The local copy is marked rejected only after the server accepts the rejection, so a
        // failed call keeps the stored booking as it was.
        assistant.processBookingRejectedResponse(bookingId)
    }

    override suspend fun fetchBooking(bookingId: Long): Result<Booking?> = safeDbCall(
        request = {
            withIO {
                // The database load is gated by hasBookingInDBRequest, and the nullable result
                // type covers the case where that block does not run.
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
