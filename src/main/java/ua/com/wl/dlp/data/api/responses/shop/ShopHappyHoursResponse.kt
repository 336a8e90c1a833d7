package ua.com.wl.dlp.data.api.responses.shop

import com.google.gson.annotations.SerializedName

/**
 * A discount period of a shop on one day of the week (1 = Monday).
 */
data class ShopHappyHoursResponse(
    @SerializedName("day_of_week") val dayOfWeek: Int?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
    @SerializedName("discount_percent") val discountPercent: Float?,
)
