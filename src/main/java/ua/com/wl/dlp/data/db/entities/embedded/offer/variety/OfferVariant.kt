package ua.com.wl.dlp.data.db.entities.embedded.offer.variety

/**
 * The sellable variant of an offer. weight is the unit weight of a weighted offer.
 */
data class OfferVariant(
    val type: OfferVariantType? = null,
    val weight: Float? = null,
    val productPrice: Float? = null,
    val tradeItemPrice: Float? = null,
)
