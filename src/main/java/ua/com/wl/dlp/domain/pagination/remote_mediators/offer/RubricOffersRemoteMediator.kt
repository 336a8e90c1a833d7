/*
 * Pages one rubric's offers into the database through PagedRemoteMediator. The paging keys store
 * holds both the next-page key and the time of the last successful refresh, each keyed by source,
 * sourceId and rubricId. initialize reads that time to decide whether to refresh, and onRefreshed
 * writes it; the base class calls onRefreshed only after a successful REFRESH page.
 */
package ua.com.wl.dlp.domain.pagination.remote_mediators.offer

import androidx.paging.ExperimentalPagingApi
import ua.com.wl.dlp.data.db.dao.OffersDao
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.impl.OffersInteractorImpl
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig
import ua.com.wl.dlp.domain.pagination.remote_mediators.PagedRemoteMediator

/**
 * Loads a rubric's offers of a shop or chain (sourceId) into the rubric list. Within the cache
 * lifetime of the last refresh, the stored list is shown without a new initial load.
 */
@OptIn(ExperimentalPagingApi::class)
class RubricOffersRemoteMediator(
    private val pageSize: Int,
    private val cacheConfig: CacheConfig,
    private val offersDao: OffersDao,
    private val source: OffersSource,
    private val rubricId: Long,
    private val cityId: Long?,
    private val sourceId: Long,
    private val interactor: OffersInteractorImpl,
    pagingKeysDataStore: PagingKeysDataStore,
) : PagedRemoteMediator<Offer>("rubric_offers_${source}_${sourceId}_$rubricId", 1, pagingKeysDataStore) {

    /**
     * This entry is separate from the next-page key under listKey, so the two are kept side by
     * side for this list.
     */
    private val refreshedKey = "${listKey}_refreshed_at"

    override suspend fun initialize(): InitializeAction {
        // The time is stored in whole seconds, so it is scaled to milliseconds before being
        // compared with the clock.
        val refreshedAt = pagingKeysDataStore.getKey(refreshedKey)?.toLong()?.times(MILLIS_PER_SECOND)
        // Example: with a lifetime of 300000 ms and the last refresh 200 s ago, 200000 < 300000,
        // so the refresh is skipped. A list with no stored time always counts as stale.
        val isFresh = refreshedAt != null && System.currentTimeMillis() - refreshedAt < cacheConfig.lifetimeMillis
        return if (isFresh) InitializeAction.SKIP_INITIAL_REFRESH else InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun loadPage(page: Int) =
        interactor.loadOffers(source, rubricId, cityId, sourceId, page, pageSize)

    override suspend fun onRefreshed() {
        pagingKeysDataStore.setKey(refreshedKey, (System.currentTimeMillis() / MILLIS_PER_SECOND).toInt())
    }

    private companion object {
        const val MILLIS_PER_SECOND = 1000L
    }
}
