package ua.com.wl.dlp.data.api.responses.embedded.booking

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingShop

/**
 * The shop of a booking, as nested in booking responses.
 */
data class BookingShopDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("image_url") val imageUrl: String?,
)

/**
 * The stored booking shop for this DTO. Fields the DTO lacks are taken from previous; a missing
 * DTO keeps previous as it is.
 */
fun BookingShopDto?.toBookingShop(previous: BookingShop?): BookingShop? {
    if (this == null) return previous
    return BookingShop(
        id = id,
        name = name ?: previous?.name,
        address = address ?: previous?.address,
        imageUrl = imageUrl ?: previous?.imageUrl,
    )
}
