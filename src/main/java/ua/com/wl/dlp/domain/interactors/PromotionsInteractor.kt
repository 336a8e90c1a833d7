/*
 * Declares promotion access: one page fetched in Result, several paged Flow variants that take
 * their filters in different shapes, and one promotion by id. fetchPromotions and pagePromotions
 * share the same filter set: a PromoSource with an id, type, promoTypeIn, status, overallType and
 * orderBy.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.dlp.domain.Result

interface PromotionsInteractor {

  /**
   * page defaults to -1 and pageSize to 1, as in NewsFeedInteractor.fetchNewsFeed; orderBy has no
   * default and must be passed, even as null.
   */
  suspend fun fetchPromotions(
    source: PromoSource,
    id: Long?,
    type: PromoType? = null,
    promoTypeIn: String? = null,
    status: PromoStatus? = null,
    overallType: String? = null,
    orderBy: PromoOrderBy?,
    page: Int = -1,
    pageSize: Int = 1,
  ): Result<PagedResponse<PromotionResponse>>

  /**
   * pagesCount defaults to -1 and initialPage to 1, matching NewsFeedInteractor.pageNewsFeed;
   * orderBy still has no default.
   */
  @Suppress("LongParameterList")
  fun pagePromotions(
    source: PromoSource,
    id: Long?,
    type: PromoType? = null,
    promoTypeIn: String? = null,
    status: PromoStatus? = null,
    overallType: String? = null,
    orderBy: PromoOrderBy?,
    pagesCount: Int = -1,
    initialPage: Int = 1,
    config: PagingConfig,
  ): Flow<PagingData<PromotionResponse>>

  suspend fun fetchPromotion(id: Long): Result<PromotionResponse>

  /** Promotions of the source: promoFilter is a promo_type_in list, promoType an overall type. */
  fun promotions(
    source: PromoSource,
    entityId: Long?,
    promoFilter: String?,
    promoType: String?,
    promoOrderBy: PromoOrderBy?,
    config: PagingConfig,
  ): Flow<PagingData<PromotionResponse>>

  /** Promotions of a shop, or of all shops without one, of the given overall or promo types. */
  fun pagedPromotions(
    shopId: Long?,
    isOverallType: Boolean,
    promoType: List<String>?,
    promoOrderBy: PromoOrderBy?,
    page: Int,
    config: PagingConfig,
  ): Flow<PagingData<PromotionResponse>>
}
