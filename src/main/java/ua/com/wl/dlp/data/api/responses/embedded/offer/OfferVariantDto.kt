/*
 * Parses an offer variant from JSON and maps it onto the stored OfferVariant.
 */
package ua.com.wl.dlp.data.api.responses.embedded.offer

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariant
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType

data class OfferVariantDto(
    @SerializedName("type") val type: OfferVariantType?,
    @SerializedName("weight") val weight: Float?,
    @SerializedName("product_price") val productPrice: Float?,
    @SerializedName("trade_item_price") val tradeItemPrice: Float?,
)

/**
 * Copies type, weight, productPrice and tradeItemPrice in that order, and nulls stay null.
 */
fun OfferVariantDto.toOfferVariant(): OfferVariant = OfferVariant(type, weight, productPrice, tradeItemPrice)
