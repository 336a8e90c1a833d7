/*
 * Parses shop permissions from JSON and converts them to the stored ShopPermissions.
 */
package ua.com.wl.dlp.data.api.responses.embedded.shop.permissions

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.embedded.shop.ReservationConfiguration
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPermissions

/**
 * Both fields default to null, so the class can be built with no arguments and extended with more
 * permissions.
 */
open class BaseShopPermissionsDto(
    @SerializedName("order_allowed") val orderAllowed: Boolean? = null,
    @SerializedName("reservation_configuration") val reservationConfiguration: ReservationConfigurationDto? = null,
) {
    data class ReservationConfigurationDto(
        @SerializedName("default_party_size") val defaultPartySize: Int?,
    )
}

/**
 * A null reservation configuration stays null. Otherwise only defaultPartySize is copied across.
 */
fun BaseShopPermissionsDto.toShopPermissions(): ShopPermissions = ShopPermissions(
    orderAllowed = orderAllowed,
    reservationConfiguration = reservationConfiguration?.let { ReservationConfiguration(it.defaultPartySize) },
)
