/*
 * Declares the city operations: observing City entities, paged network loads, a single-city load,
 * a Paging flow, and a full refresh that answers the native city.
 */
package ua.com.wl.dlp.domain.interactors.internal

import androidx.annotation.RestrictTo
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.city.CityResponse
import ua.com.wl.dlp.data.db.entities.shop.City
import ua.com.wl.dlp.domain.Result

@RestrictTo
interface CitiesInteractor {

    fun observeCities(): Flow<List<City>>

    /**
     * pageSize and isLocal have no defaults, so callers must always give them. Page starts at 1.
     */
    suspend fun loadCities(
        page: Int = 1,
        pageSize: Int,
        query: String? = null,
        isLocal: Boolean,
        nativeOnly: Boolean = false,
    ): Result<PagedResponse<CityResponse>>

    /**
     * Returns a non-null City inside Result, unlike refreshCities.
     */
    suspend fun loadCity(id: Long): Result<City>

    /**
     * The query string is required here, while loadCities accepts a null query.
     */
    fun pagedCities(
        isNative: Boolean = false,
        id: Long? = null,
        page: Int,
        query: String,
        config: PagingConfig,
    ): Flow<PagingData<City>>

    /**
     * Takes no filters, unlike loadCities. Reloads every city and answers the native one.
     */
    suspend fun refreshCities(): Result<City?>
}
