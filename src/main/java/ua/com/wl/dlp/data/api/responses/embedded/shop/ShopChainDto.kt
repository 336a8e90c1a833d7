package ua.com.wl.dlp.data.api.responses.embedded.shop

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.shop.Chain

/**
 * The chain of a shop, as nested in shop responses.
 */
data class ShopChainDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("image_url") val imageUrl: String?,
)

/** The chain row for this DTO; a stored chain keeps its current flag. */
fun ShopChainDto.toChain(old: Chain?): Chain =
    Chain(id = id, name = name, imageUrl = imageUrl, isCurrent = old?.isCurrent ?: false)
