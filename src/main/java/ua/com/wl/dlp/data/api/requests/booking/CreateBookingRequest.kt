package ua.com.wl.dlp.data.api.requests.booking

import com.google.gson.annotations.SerializedName

/**
 * Books a table in a shop for a date (yyyy-MM-dd HH:mm) and party size.
 */
data class CreateBookingRequest(
    @SerializedName("shop_id") val shopId: Long,
    @SerializedName("date") val date: String,
    @SerializedName("guests_count") val guestsCount: Int,
    @SerializedName("comment") val comment: String? = null,
)
