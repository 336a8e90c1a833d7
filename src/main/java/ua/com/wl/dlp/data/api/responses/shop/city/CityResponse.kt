/*
 * Parses a city and turns it into a City row.
 */
package ua.com.wl.dlp.data.api.responses.shop.city

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.shop.City

data class CityResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
)

/**
 * isNative comes from the caller, not from the JSON.
 */
fun CityResponse.toCity(isNative: Boolean): City = City(id = id, name = name, isNative = isNative)
