package ua.com.wl.dlp.data.api.responses.shop

import com.google.gson.annotations.SerializedName

/**
 * A shop reward granted for regular visits.
 */
data class ShopRewardRegularResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("visits_count") val visitsCount: Int?,
    @SerializedName("bonus_amount") val bonusAmount: Float?,
)
