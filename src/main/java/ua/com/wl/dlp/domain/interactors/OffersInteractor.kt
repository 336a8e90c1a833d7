package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig

/**
 * Single offer lookups and paged offer lists; also consumes GeneralEvent.
 */
interface OffersInteractor : EventsConsumer<GeneralEvent> {

  suspend fun fetchOffer(id: Long, shopId: Long?): Any?

  suspend fun fetchOfferDetails(id: Long): Any?

  fun pageOffers(
    source: OffersSource,
    id: Long?,
    page: Int = -1,
    pageSize: Int = 1,
    config: PagingConfig,
  ): Flow<*>

  fun observeOffer(id: Long): Flow<*>

  /**
   * Unlike pageOffers, id and categoryId must not be null, and cacheConfig is required.
   */
  fun pageOffersCached(
    source: OffersSource,
    id: Long,
    shopId: Long? = null,
    categoryId: Long,
    page: Int = -1,
    cacheConfig: CacheConfig,
    config: PagingConfig,
  ): Flow<*>

  /**
   * page defaults to 1 here but to -1 in pageOffers and pageOffersCached.
   */
  @Suppress("LongParameterList")
  fun pageOffersBySource(
    source: OffersSource,
    id: Long?,
    shopId: Long? = null,
    chainId: Long? = null,
    query: String? = null,
    page: Int = 1,
    config: PagingConfig,
  ): Flow<*>
}
