package ua.com.wl.dlp.domain.interactors.internal

import androidx.annotation.RestrictTo
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow

@RestrictTo
internal interface CitiesInteractor {

    fun observeCities(): Flow<*>

    /**
     * pageSize and isLocal have no defaults and must always be given.
     */
    suspend fun loadCities(
        page: Int = 1,
        pageSize: Int,
        query: String? = null,
        isLocal: Boolean,
        nativeOnly: Boolean = false,
    ): Any?

    suspend fun loadCity(id: Long): Any?

    fun pagedCities(
        isNative: Boolean = false,
        id: Long? = null,
        page: Int,
        query: String,
        config: PagingConfig,
    ): Flow<*>

    /**
     * Takes no filters, unlike loadCities.
     */
    suspend fun refreshCities(): Any?
}
