package ua.com.wl.dlp.data.api.responses.offer

import com.google.gson.annotations.SerializedName

/**
 * A rubric (category) of offers.
 */
data class OffersRubricResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("offers_count") val offersCount: Int?,
)
