package ua.com.wl.dlp.data.db.entities.orders.order

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored order of the consumer.
 */
@Entity(tableName = "orders")
data class Order(
    @PrimaryKey val id: Long,
    val number: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val shopName: String? = null,
    val totalPrice: Float? = null,
    val rate: Int? = null,
)
