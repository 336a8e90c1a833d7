/*
 * Loads cities from the server, stores them through CitiesAssistant, and reads them back from the
 * database for observing and paging. refreshCities walks every page in order, storing each one,
 * and then answers the native city from the database.
 */
package ua.com.wl.dlp.domain.interactors.internal.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.ShopsApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.city.CityResponse
import ua.com.wl.dlp.data.api.responses.shop.city.toCity
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.shop.City
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.internal.CitiesInteractor
import ua.com.wl.dlp.domain.interactors.internal.assistants.CitiesAssistant

/**
 * Cities from the server, stored through CitiesAssistant, and the stored ones.
 */
internal class CitiesInteractorImpl(
    mapper: ErrorsMapper,
    private val shopsApi: ShopsApiV2,
    private val database: UployalDatabase,
) : UseCase(mapper), CitiesInteractor {

    /**
     * The single write path for every page stored here.
     */
    private val assistant = CitiesAssistant(database)

    override fun observeCities(): Flow<List<City>> = database.citiesDao().observeCities()

    /**
     * isLocal stores the page; nativeOnly marks it as the main list, whose first city on page 1
     * becomes the native one.
     */
    override suspend fun loadCities(
        page: Int,
        pageSize: Int,
        query: String?,
        isLocal: Boolean,
        nativeOnly: Boolean,
    ): Result<PagedResponse<CityResponse>> = safeCall({ shopsApi.getCities(page, pageSize, query) })
        .map { it.data }
        .onSuccess { if (isLocal) assistant.processCitiesResponse(nativeOnly, page, it) }

    /**
     * A single city is stored as a non-native entry with page 0. The stored row is answered when
     * present; otherwise the response is converted as non-native.
     */
    override suspend fun loadCity(id: Long): Result<City> = safeCall({ shopsApi.getCity(id) })
        .map { it.data }
        .onSuccess { assistant.processCitiesResponse(false, 0, PagedResponse(listOf(it))) }
        .map { database.citiesDao().getCity(id) ?: it.toCity(false) }

    /** The stored cities whose name contains query; id is not a filter. */
    override fun pagedCities(
        isNative: Boolean,
        id: Long?,
        page: Int,
        query: String,
        config: PagingConfig,
    ): Flow<PagingData<City>> = Pager(config, page) { database.citiesDao().pagingCities(isNative, query) }.flow

    /**
     * Stops at the first failed page and returns its cause, and pages before it stay stored. For
     * example, pagesCount 3 loads pages 1, 2 and 3, while a missing pagesCount ends after page 1.
     */
    override suspend fun refreshCities(): Result<City?> {
        var page = 1
        while (true) {
            val result = loadCities(page, PAGE_SIZE, null, isLocal = true, nativeOnly = false)
            // Result is treated as either Success or Failure, so anything that is not Success is
            // cast to Failure.
            val response = (result as? Result.Success)?.payload ?: return Result.Failure((result as Result.Failure).cause)
            if (page >= (response.pagesCount ?: page)) break
            page++
        }
        // Whichever city the database marks as native, which may be null.
        return safeDbCall { database.citiesDao().getNativeCity() }
    }

    private companion object {
        /**
         * The page size refreshCities requests on every page.
         */
        const val PAGE_SIZE = 100
    }
}
