package ua.com.wl.dlp.data.api.responses.booking

import com.google.gson.annotations.SerializedName

/**
 * Answer to a new booking.
 */
class BookedResponse(
    @SerializedName("booking_id") private val bookingId: Long?,
) {
    fun bookingId(): Long? = bookingId
}
