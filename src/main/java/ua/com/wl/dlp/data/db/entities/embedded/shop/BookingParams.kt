package ua.com.wl.dlp.data.db.entities.embedded.shop

/**
 * The last booking form values of a shop: date, shop id, whether the date is in the shop's time
 * zone, and the party size.
 */
data class BookingParams(
    val date: String,
    val shopId: String,
    val timezoneInter: Boolean = false,
    val partySize: String,
)
