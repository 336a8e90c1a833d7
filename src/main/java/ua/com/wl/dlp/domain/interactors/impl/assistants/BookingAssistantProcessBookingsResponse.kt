/*
 * Saves one page of booking list items into the local booking table. Processing page 1 first
 * clears stored bookings whose status is closed or cancelled by the consumer. Each item is then
 * merged with a stored booking of the same id, or built new, given its list position as row id,
 * and inserted.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import kotlinx.coroutines.flow.firstOrNull
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.booking.BookingItemResponse
import ua.com.wl.dlp.data.api.responses.embedded.booking.toBookingShop
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus

/**
 * Stores one page of bookings; each item's row id is its position in the whole list, from the
 * page number, countPerPage and its index within the page.
 */
internal suspend fun BookingAssistant.processBookingsResponse(
    pagedResponse: PagedResponse<BookingItemResponse>,
    countPerPage: Int
) {
    // currentPage() is nullable, so a null page number skips the clear.
    if (pagedResponse.currentPage() == 1) {
        bookingDao().clearBooking(
            arrayOf(
                BookingStatus.CLOSED.getValue(),
                BookingStatus.CANCELLED_BY_CONSUMER.getValue()
            )
        )
    }

    pagedResponse.items().forEachIndexed { index, bookingItemResponse ->
        val bookingDao = bookingDao()
        val currentBooking = bookingDao.getBooking(bookingItemResponse.id()).firstOrNull()
        // Copying the stored booking keeps fields the list item lacks, such as guestsCount, while
        // a new booking gets a null guests count; the shop is merged with the stored one.
        val resultBooking = currentBooking?.run {
            with(bookingItemResponse) {
                this@run.copy(
                    id = id(),
                    status = status(),
                    bookedAt = bookedAt(),
                    date = date(),
                    isPaid = isPaid(),
                    finalAmount = finalAmount(),
                    bookingTimeoutMillis = bookingTimeoutMillis(),
                    isShow = isShow(),
                    hasBill = hasBill(),
                    bonusToBeCredited = bonusToBeCredited(),
                    shop = shop().toBookingShop(this@run.shop)
                )
            }
        } ?: Booking(
            bookingItemResponse.id(),
            bookingItemResponse.status(),
            bookingItemResponse.bookedAt(),
            bookingItemResponse.date(),
            null,
            bookingItemResponse.isPaid(),
            bookingItemResponse.finalAmount(),
            bookingItemResponse.bookingTimeoutMillis(),
            bookingItemResponse.isShow(),
            bookingItemResponse.hasBill(),
            bookingItemResponse.bonusToBeCredited(),
            bookingItemResponse.shop().toBookingShop(null)
        )
        // Item 0 of page 2 comes after the countPerPage items of page 1.
        resultBooking.rowId = ((pagedResponse.currentPage() ?: 1) - 1) * countPerPage + index
        // The computed row id replaces any stored one. For example, with countPerPage 20, index 3
        // of page 3 gets 2 * 20 + 3 = 43, and a null page number counts as page 1.
        bookingDao.insert(resultBooking)
    }
}
