package ua.com.wl.dlp.data.db.entities.embedded.offer.variety

/**
 * Which price of a variant applies: the product price or the trade-item price.
 */
enum class OfferVariantType {
    PRODUCT,
    TRADE_ITEM
}
