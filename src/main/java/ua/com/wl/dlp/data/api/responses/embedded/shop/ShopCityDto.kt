package ua.com.wl.dlp.data.api.responses.embedded.shop

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.shop.City

/**
 * The city of a shop, as nested in shop responses.
 */
data class ShopCityDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
)

fun ShopCityDto.toCity(isNative: Boolean): City = City(id = id, name = name.orEmpty(), isNative = isNative)
