package ua.com.wl.dlp.data.db.entities.embedded.booking

/**
 * The shop of a booking, as stored with the booking.
 */
data class BookingShop(
    val id: Long,
    val name: String? = null,
    val address: String? = null,
    val imageUrl: String? = null,
)
