/*
 * Extension helpers for BookingInteractorImpl that split each booking operation into two steps. A
 * server step returns the raw api call, and a save step hands the response to the assistant and
 * reads the stored rows back from the booking DAO. BookingError gives failures a single type.
 */
package ua.com.wl.dlp.domain.interactors.impl

import kotlinx.coroutines.flow.firstOrNull
import ua.com.wl.dlp.data.api.requests.booking.CreateBookingRequest
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.booking.BookedResponse
import ua.com.wl.dlp.data.api.responses.booking.BookingDetailResponse
import ua.com.wl.dlp.data.api.responses.booking.BookingItemResponse
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.domain.interactors.impl.assistants.processBookedResponse
import ua.com.wl.dlp.domain.interactors.impl.assistants.processBookingResponse
import ua.com.wl.dlp.domain.interactors.impl.assistants.processBookingsResponse

/** A failed booking call, with the server's error as its cause. */
class BookingError(message: String?, cause: Throwable?) : Exception(message, cause)

/**
 * Returns the receiver unchanged when it is already a BookingError, so repeated conversion never
 * nests. Any other error becomes the cause, with its message copied.
 */
internal fun Throwable.toBookingError(): BookingError = this as? BookingError ?: BookingError(message, this)

internal suspend fun BookingInteractorImpl.loadBookingsRequest(page: Int, pageSize: Int) = api.getBookings(page, pageSize)

/** Stores the page through the assistant and answers the stored bookings of that page, in order. */
internal suspend fun BookingInteractorImpl.saveBookingsRequest(
    response: PagedResponse<BookingItemResponse>,
    pageSize: Int,
): List<Booking> {
    assistant.processBookingsResponse(response, pageSize)
    /**
     * Reads each item back by id in response order. Ids with no stored row are dropped, so the
     * list can be shorter than the page.
     */
    return response.items.mapNotNull { loadBookingFromDBRequest(it.id()) }
}

internal suspend fun BookingInteractorImpl.loadBookingRequest(bookingId: Long) = api.getBooking(bookingId)

internal suspend fun BookingInteractorImpl.saveBookingRequest(response: DataResponse<BookingDetailResponse>): Booking {
    assistant.processBookingResponse(response.data)
    // checkNotNull throws IllegalStateException when no row is found under the response's id after
    // the assistant has processed it.
    return checkNotNull(loadBookingFromDBRequest(response.data.id()))
}

internal suspend fun BookingInteractorImpl.createBookingRequest(body: CreateBookingRequest) = api.createBooking(body)

internal suspend fun BookingInteractorImpl.saveBookedRequest(response: DataResponse<BookedResponse>): BookedResponse {
    assistant.processBookedResponse(response.data)
    return response.data
}

internal suspend fun BookingInteractorImpl.rejectBookingRequest(bookingId: Long) = api.rejectBooking(bookingId)

internal suspend fun BookingInteractorImpl.hasBookingInDBRequest(bookingId: Long) =
    loadBookingFromDBRequest(bookingId) != null

/**
 * Takes only the first value of the DAO flow, making this a one-shot read. The result is null when
 * that value is null or the flow completes without emitting.
 */
internal suspend fun BookingInteractorImpl.loadBookingFromDBRequest(bookingId: Long): Booking? =
    assistant.bookingDao().getBooking(bookingId).firstOrNull()
