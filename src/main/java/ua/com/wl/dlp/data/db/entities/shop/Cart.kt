package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity

/**
 * One cart line: an offer and its quantity in a shop's cart.
 */
@Entity(tableName = "cart", primaryKeys = ["shopId", "offerId"])
data class Cart(
    val shopId: Long,
    val offerId: Long,
    val quantity: Float,
)
