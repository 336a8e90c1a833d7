package ua.com.wl.dlp.data.api.responses.coupon

import com.google.gson.annotations.SerializedName

/**
 * A coupon; in_wallet tells whether the consumer has added it.
 */
data class CouponResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("in_wallet") val inWallet: Boolean?,
)
