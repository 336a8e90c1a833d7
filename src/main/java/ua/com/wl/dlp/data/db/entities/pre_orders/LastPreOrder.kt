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
    // Short names read by the home screen's pre-order dialogs.
    val b: Long get() = orderId
    val c: String? get() = dateTime
    val d: Boolean get() = isConfirmed
    val e: Boolean get() = !isPaid
    val f: Boolean get() = isActive
}
