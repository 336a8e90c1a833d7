/*
 * Embedded shop permissions; isPreOrderAllowed treats a null orderAllowed as not allowed.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import androidx.room.Embedded

data class ShopPermissions(
    val orderAllowed: Boolean? = null,
    @Embedded(prefix = "reservation_") val reservationConfiguration: ReservationConfiguration? = null,
)

data class ReservationConfiguration(
    val defaultPartySize: Int? = null,
)
