package ua.com.wl.dlp.data.api.responses.shop

import com.google.gson.annotations.SerializedName

/**
 * A shop as listed inside a chain.
 */
data class BaseShopChainResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("city_id") val cityId: Long,
    @SerializedName("is_chain_supported") val isChainSupported: Boolean,
)
