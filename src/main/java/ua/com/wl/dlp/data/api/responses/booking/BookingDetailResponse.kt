/*
 * Extends BookingItemResponse by passing every list field to its constructor and adding
 * guests_count, which is read through guestsCount().
 */
package ua.com.wl.dlp.data.api.responses.booking

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.booking.BookingShopDto

/**
 * One booking with its details: a list item plus the guests count.
 */
class BookingDetailResponse(
    id: Long,
    status: String?,
    bookedAt: String?,
    date: String?,
    @SerializedName("guests_count") private val guestsCount: Int?,
    isPaid: Boolean,
    finalAmount: Float?,
    bookingTimeoutMillis: Long,
    isShow: Boolean,
    hasBill: Boolean,
    bonusToBeCredited: Float?,
    shop: BookingShopDto?,
) : BookingItemResponse(
    id, status, bookedAt, date, isPaid, finalAmount, bookingTimeoutMillis, isShow, hasBill, bonusToBeCredited, shop
) {
    /**
     * guestsCount is private, so this getter is the only way to read it, and it returns null when
     * the server omits the field.
     */
    fun guestsCount(): Int? = guestsCount
}
