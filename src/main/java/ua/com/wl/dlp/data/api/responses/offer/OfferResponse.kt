package ua.com.wl.dlp.data.api.responses.offer

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.offer.OfferVariantDto
import ua.com.wl.dlp.data.api.responses.embedded.offer.toOfferVariant
import ua.com.wl.dlp.data.db.entities.embedded.offer.OfferPermissions
import ua.com.wl.dlp.data.db.entities.offer.Offer

/**
 * One offer with its details.
 */
data class OfferResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("shop_id") val shopId: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("price") val price: Float?,
    @SerializedName("is_weighted") val isWeighted: Boolean?,
    @SerializedName("is_favourite") val isFavourite: Boolean?,
    @SerializedName("bonuses_collected") val bonusesCollected: Boolean?,
    @SerializedName("order_allowed") val orderAllowed: Boolean?,
    @SerializedName("variant") val variant: OfferVariantDto?,
)

/** The offer row for these details; a stored offer keeps its local cart state. */
fun OfferResponse.toOffer(old: Offer?): Offer = Offer(
    id = id,
    shopId = shopId ?: old?.shopId,
    name = name,
    description = description,
    imageUrl = imageUrl,
    price = price,
    cartItemParams = variant?.weight.takeIf { isWeighted == true },
    isWeighted = isWeighted ?: false,
    isFavourite = isFavourite ?: old?.isFavourite ?: false,
    bonusesCollected = bonusesCollected ?: old?.bonusesCollected ?: false,
    preOrderCount = old?.preOrderCount ?: 0,
    preOrderState = old?.preOrderState ?: 0,
    permissions = OfferPermissions(orderAllowed),
    variant = variant?.toOfferVariant(),
)
