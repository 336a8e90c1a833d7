package ua.com.wl.dlp.data.db.entities.pre_orders

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The consumer's last pre-order, kept to remind about it. It is stored under id 1.
 */
@Entity(tableName = "last_pre_order")
data class LastPreOrder(
    @PrimaryKey val id: Long = 1,
    val orderId: Long,
    /** Date and time the pre-order is due, as shown to the consumer. */
    val dateTime: String? = null,
    val isPaid: Boolean = false,
    val isConfirmed: Boolean = false,
    val isActive: Boolean = false,
) {
    /** Read by the home screen, which asks a confirmed, unpaid pre-order to be paid. */
    val isUnpaid: Boolean get() = !isPaid
}
