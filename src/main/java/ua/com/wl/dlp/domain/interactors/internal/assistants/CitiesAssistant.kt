/*
 * Writes one page of city responses into the database inside a Room transaction. Each city is
 * inserted or updated, and the native city is marked. processCitiesResponse passes the page number
 * and a one-based position for each item to insertOrUpdateCity, whose rules decide the native
 * city.
 */
package ua.com.wl.dlp.domain.interactors.internal.assistants

import androidx.room.withTransaction
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.city.CityResponse
import ua.com.wl.dlp.data.api.responses.shop.city.toCity
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.consumer.profile.isNativeCity
import ua.com.wl.dlp.data.db.entities.shop.City

internal class CitiesAssistant(
    private val database: UployalDatabase,
) {

    private suspend fun insertOrUpdateCity(
        mainResponse: Boolean,
        currentPage: Int,
        currentPosition: Int,
        cityResponse: CityResponse,
    ) {
        // A new city takes its native flag from the profile. An existing city keeps its stored
        // flag, or false if getCity returns null, so a response never changes it. The update is
        // skipped when the mapped city equals the stored one.
        var handledCity: City = cityResponse.id.let { cityId ->
            if (!database.citiesDao().hasCity(cityId)) {
                val profile = database.consumerDao().getProfile()
                val newCity = cityResponse.toCity(profile.isNativeCity(cityId))
                database.citiesDao().insertCity(newCity)
                newCity
            } else {
                val oldCity = database.citiesDao().getCity(cityId)
                val newCity = cityResponse.toCity(oldCity?.isNative ?: false)
                if (newCity != oldCity) {
                    database.citiesDao().updateCity(newCity)
                }
                newCity
            }
        }

        if (handledCity.isNative) {
            val nativeCityIsSet = database.citiesDao().isNativeCitySet(handledCity.id)

            // Outside the main response, a native city is marked only if isNativeCitySet reports
            // false for its id.
            if (!nativeCityIsSet && !mainResponse) {
                database.citiesDao().setNativeCity(handledCity.id)
            }
        }

        if (mainResponse) {
            // In the main response, the first item of page 1 is always marked native. For example,
            // fetchedPages 1 with index 0 gives position 1 and marks it, while fetchedPages 2
            // marks nothing.
            if (currentPage == 1 && currentPosition == 1) {
                database.citiesDao().setNativeCity(handledCity.id)
            }
        }
    }

    suspend fun processCitiesResponse(
        mainResponse: Boolean,
        fetchedPages: Int,
        response: PagedResponse<CityResponse>,
    ) = database.withTransaction {
        response.items.forEachIndexed { index, cityResponse ->
            insertOrUpdateCity(
                mainResponse = mainResponse,
                currentPage = fetchedPages,
                currentPosition = index + 1,
                cityResponse = cityResponse,
            )
        }
    }
}
