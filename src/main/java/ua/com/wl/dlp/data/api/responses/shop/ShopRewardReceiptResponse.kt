package ua.com.wl.dlp.data.api.responses.shop

import com.google.gson.annotations.SerializedName

/**
 * A shop reward granted for a receipt over a minimum amount.
 */
data class ShopRewardReceiptResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("min_amount") val minAmount: Float?,
    @SerializedName("bonus_amount") val bonusAmount: Float?,
)
