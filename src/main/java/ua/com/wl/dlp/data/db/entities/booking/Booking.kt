/*
 * Room entity for a booking, with the booking's shop embedded under the shop_ prefix.
 */
package ua.com.wl.dlp.data.db.entities.booking

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingShop

/**
 * A stored booking. rowId is the booking's position in the list.
 */
@Entity(tableName = "bookings")
data class Booking(
    @PrimaryKey val id: Long,
    val status: String?,
    val bookedAt: String?,
    val date: String?,
    val guestsCount: Int?,
    val isPaid: Boolean,
    val finalAmount: Float?,
    val bookingTimeoutMillis: Long,
    val isShow: Boolean,
    val hasBill: Boolean,
    val bonusToBeCredited: Float?,
    @Embedded(prefix = "shop_") val shop: BookingShop?,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy skip it; a copy starts again at
     * 0.
     */
    var rowId: Int = 0
}
