/*
 * Pages a city's chains into the database through PagedRemoteMediator, DEFAULT_PAGE_SIZE items per
 * call. The filter and order values are passed through unchanged, and no page cap is set.
 */
package ua.com.wl.dlp.domain.pagination.remote_mediators.shop

import androidx.paging.ExperimentalPagingApi
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.internal.ChainOrderBy
import ua.com.wl.dlp.domain.interactors.internal.impl.ChainsInteractorImpl
import ua.com.wl.dlp.domain.pagination.paging_sources.ApiPagingSource
import ua.com.wl.dlp.domain.pagination.remote_mediators.PagedRemoteMediator

/** Loads the chains of a city into the chains table. */
@OptIn(ExperimentalPagingApi::class)
internal class ChainsRemoteMediator(
    firstPage: Int,
    private val cityId: Long,
    private val isPending: Boolean?,
    private val geoPosition: String?,
    private val chainOrderBy: ChainOrderBy?,
    private val shopsOrderBy: ChainOrderBy?,
    private val interactor: ChainsInteractorImpl,
    pagingKeysDataStore: PagingKeysDataStore,
) : PagedRemoteMediator<Chain>("chains_$cityId", firstPage, pagingKeysDataStore) {

    /**
     * The store key holds only cityId, so mediators for the same city with different filters or
     * orders share one next-page key. A REFRESH starts again at firstPage and overwrites that key.
     */
    override suspend fun loadPage(page: Int) = interactor.fetchChains(
        cityId, isPending, geoPosition, chainOrderBy, shopsOrderBy, page, ApiPagingSource.DEFAULT_PAGE_SIZE
    )
}
