package ua.com.wl.dlp.data.api.responses.shop.chain

import com.google.gson.annotations.SerializedName

/**
 * A chain in a chains list, with its shops.
 */
data class BaseChainResponse<T>(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("shops") val shops: List<T>?,
)
