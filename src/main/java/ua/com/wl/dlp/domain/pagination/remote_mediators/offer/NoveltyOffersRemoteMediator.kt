/*
 * Pages novelty offers into the database through PagedRemoteMediator, starting at page 1. The
 * next-page key is stored per source and rubric, and a null rubricId gets its own key ending in
 * "null".
 */
package ua.com.wl.dlp.domain.pagination.remote_mediators.offer

import androidx.paging.ExperimentalPagingApi
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.impl.OffersInteractorImpl
import ua.com.wl.dlp.domain.pagination.remote_mediators.PagedRemoteMediator

/** Loads novelty offers into the novelties list; pagesCount caps the pages loaded (-1: all). */
@OptIn(ExperimentalPagingApi::class)
class NoveltyOffersRemoteMediator(
    private val pageSize: Int,
    pagesCount: Int,
    private val source: OffersSource,
    private val rubricId: Long?,
    private val interactor: OffersInteractorImpl,
    pagingKeysDataStore: PagingKeysDataStore,
) : PagedRemoteMediator<Offer>("novelty_offers_${source}_$rubricId", 1, pagingKeysDataStore, pagesCount) {

    /**
     * Because firstPage is 1, the cap is min(server pages, pagesCount). For example, pagesCount 2
     * with 5 server pages stops after page 2.
     */
    override suspend fun loadPage(page: Int) = interactor.loadNoveltyOffers(source, rubricId, page, pageSize)
}
