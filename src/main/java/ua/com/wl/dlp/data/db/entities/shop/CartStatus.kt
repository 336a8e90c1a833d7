package ua.com.wl.dlp.data.db.entities.shop

/**
 * Summary of a shop's cart: total price and item count.
 */
data class CartStatus(
    val price: Float,
    val count: Int,
    val shopId: Long,
)
