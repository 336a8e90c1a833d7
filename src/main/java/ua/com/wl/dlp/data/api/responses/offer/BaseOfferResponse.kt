package ua.com.wl.dlp.data.api.responses.offer

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.offer.OfferVariantDto
import ua.com.wl.dlp.data.api.responses.embedded.offer.toOfferVariant
import ua.com.wl.dlp.data.db.entities.embedded.offer.OfferPermissions
import ua.com.wl.dlp.data.db.entities.offer.Offer

/**
 * An offer in an offers list.
 */
data class BaseOfferResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("shop_id") val shopId: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("price") val price: Float?,
    @SerializedName("is_weighted") val isWeighted: Boolean?,
    @SerializedName("is_favourite") val isFavourite: Boolean?,
    @SerializedName("order_allowed") val orderAllowed: Boolean?,
    @SerializedName("variant") val variant: OfferVariantDto?,
)

/** The offer row for this list item; a stored offer keeps its local cart and bonus state. */
fun BaseOfferResponse.toOfferEntity(old: Offer?): Offer = Offer(
    id = id,
    shopId = shopId,
    name = name,
    description = old?.description,
    imageUrl = imageUrl,
    price = price,
    cartItemParams = variant?.weight.takeIf { isWeighted == true },
    isWeighted = isWeighted ?: false,
    isFavourite = isFavourite ?: old?.isFavourite ?: false,
    bonusesCollected = old?.bonusesCollected ?: false,
    preOrderCount = old?.preOrderCount ?: 0,
    preOrderState = old?.preOrderState ?: 0,
    permissions = OfferPermissions(orderAllowed),
    variant = variant?.toOfferVariant(),
)
