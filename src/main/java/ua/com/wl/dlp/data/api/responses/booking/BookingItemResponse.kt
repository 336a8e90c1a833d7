/*
 * Holds one booking from a bookings list as Gson parses it. Each private field is filled from the
 * JSON key on its annotation, and the no-argument method of the same name returns that field
 * unchanged. The class is open, so subclasses can reuse these getters.
 */
package ua.com.wl.dlp.data.api.responses.booking

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.booking.BookingShopDto

/**
 * A booking in a bookings list. status holds a BookingStatus value.
 */
open class BookingItemResponse(
    @SerializedName("id") private val id: Long,
    @SerializedName("status") private val status: String?,
    @SerializedName("booked_at") private val bookedAt: String?,
    @SerializedName("date") private val date: String?,
    @SerializedName("is_paid") private val isPaid: Boolean,
    @SerializedName("final_amount") private val finalAmount: Float?,
    @SerializedName("booking_timeout_millis") private val bookingTimeoutMillis: Long,
    @SerializedName("is_show") private val isShow: Boolean,
    @SerializedName("has_bill") private val hasBill: Boolean,
    @SerializedName("bonus_to_be_credited") private val bonusToBeCredited: Float?,
    @SerializedName("shop") private val shop: BookingShopDto?,
) {
    fun id(): Long = id
    fun status(): String? = status
    fun bookedAt(): String? = bookedAt
    fun date(): String? = date
    fun isPaid(): Boolean = isPaid
    fun finalAmount(): Float? = finalAmount
    /**
     * The value is the raw millisecond count from booking_timeout_millis; no time arithmetic or
     * clock comparison happens here.
     */
    fun bookingTimeoutMillis(): Long = bookingTimeoutMillis
    fun isShow(): Boolean = isShow
    fun hasBill(): Boolean = hasBill
    fun bonusToBeCredited(): Float? = bonusToBeCredited
    fun shop(): BookingShopDto? = shop
}
