package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Embedded
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariant

/**
 * A cart line joined with the offer fields needed to price it.
 */
data class CartOffer(
    val offerId: Long,
    val quantity: Float,
    val isWeighted: Boolean,
    @Embedded(prefix = "variant_") val variant: OfferVariant?,
)
