package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPermissions

/**
 * A stored shop. position orders shops as the server listed them.
 */
@Entity(tableName = "shops")
data class Shop(
    @PrimaryKey val id: Long,
    val name: String? = null,
    val address: String? = null,
    val images: List<String>? = null,
    /** A shop that is not yet open to consumers. Null counts as pending. */
    val isPending: Boolean? = null,
    val position: Int = 0,
    @Embedded(prefix = "permissions_") val permissions: ShopPermissions? = null,
    @Embedded(prefix = "booking_") var bookingParams: BookingParams? = null,
) {
    /** The cart item last read for this shop; not stored with the shop (cart rows live in "cart"). */
    @Ignore
    var cart: Cart? = null
}

fun Shop.setBookingParams(params: BookingParams) {
    bookingParams = params
}
