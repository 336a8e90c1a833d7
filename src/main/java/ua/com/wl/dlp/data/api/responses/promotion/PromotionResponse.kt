package ua.com.wl.dlp.data.api.responses.promotion

import com.google.gson.annotations.SerializedName

/**
 * A promotion. type, status and overall_type hold the values of PromoType, PromoStatus and
 * PromoOverallType.
 */
data class PromotionResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("overall_type") val overallType: String?,
    @SerializedName("percent") val percent: Float?,
    @SerializedName("start_date") val startDate: String?,
    @SerializedName("end_date") val endDate: String?,
)
