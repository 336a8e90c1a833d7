/*
 * Pages search results for searchString into the database through PagedRemoteMediator, numbered
 * from 1, with no page cap.
 */
package ua.com.wl.dlp.domain.pagination.remote_mediators.offer

import androidx.paging.ExperimentalPagingApi
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.impl.OffersInteractorImpl
import ua.com.wl.dlp.domain.pagination.remote_mediators.PagedRemoteMediator

/** Loads the offers matching searchString into the search list. */
@OptIn(ExperimentalPagingApi::class)
class SearchOffersRemoteMediator(
    private val pageSize: Int,
    private val source: OffersSource,
    private val rubricId: Long?,
    private val sourceId: Long?,
    private val cityId: Long?,
    private val searchString: String,
    private val interactor: OffersInteractorImpl,
    pagingKeysDataStore: PagingKeysDataStore,
) : PagedRemoteMediator<Offer>("search_offers", 1, pagingKeysDataStore) {

    /**
     * The store key is the fixed "search_offers", so every search shares one next-page key. Each
     * REFRESH starts at page 1 and overwrites that key with the next page for the current query.
     */
    override suspend fun loadPage(page: Int) =
        interactor.searchOffers(source, rubricId, sourceId, cityId, searchString, page, pageSize)
}
