package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.OffersRubricResponse

/**
 * Single offer lookups and paged offer lists; also consumes GeneralEvent.
 */
interface OffersInteractor : EventsConsumer<GeneralEvent> {

  suspend fun fetchOffer(id: Long, shopId: Long?): Result<Offer>

  suspend fun collectBonusesPerOfferView(id: Long): Result<BalanceChangeResponse?>

  fun pageOffers(
    source: OffersSource,
    id: Long?,
    pagesCount: Int = -1,
    initialPage: Int = 1,
    config: PagingConfig,
  ): Flow<PagingData<Offer>>

  fun observeOffer(id: Long): Flow<Offer?>

  /** The shop's offer rubrics, in the given language. */
  suspend fun fetchRubrics(shopId: Long, locale: String?, page: Int = 1, pageSize: Int = 100): Result<PagedResponse<OffersRubricResponse>>

  /** Adds the offer to or removes it from the favourites, on the server and in the stored copy. */
  suspend fun setOfferFavourite(id: Long, isFavourite: Boolean): Result<Boolean>

  /**
   * Unlike pageOffers, rubricId and sourceId must not be null, and cacheConfig is required.
   */
  fun pageOffersCached(
    source: OffersSource,
    rubricId: Long,
    cityId: Long? = null,
    sourceId: Long,
    initialPage: Int = -1,
    cacheConfig: CacheConfig,
    config: PagingConfig,
  ): Flow<PagingData<Offer>>

  /**
   * initialPage defaults to 1 here but to -1 in pageOffersCached.
   */
  @Suppress("LongParameterList")
  fun pageOffersBySource(
    source: OffersSource,
    rubricId: Long?,
    sourceId: Long? = null,
    cityId: Long? = null,
    searchString: String = "",
    initialPage: Int = 1,
    config: PagingConfig,
  ): Flow<PagingData<Offer>>
}
