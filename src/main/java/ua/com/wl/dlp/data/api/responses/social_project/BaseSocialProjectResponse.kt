package ua.com.wl.dlp.data.api.responses.social_project

import com.google.gson.annotations.SerializedName

/**
 * A social (charity) project consumers can donate bonuses to. status is ACTIVE or FINISHED.
 */
data class BaseSocialProjectResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("collected_amount") val collectedAmount: Float?,
    @SerializedName("target_amount") val targetAmount: Float?,
)
