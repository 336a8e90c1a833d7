/*
 * Declares news-feed access with an optional city id and shop id: a page of articles in Result or
 * as a paged Flow, one article by id, and bonuses collected for viewing an article; it also
 * consumes BalanceEvents.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.interactors.events.BalanceEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.api.responses.news.ArticleResponse
import ua.com.wl.dlp.data.api.responses.news.BaseArticleResponse
import ua.com.wl.dlp.domain.Result

interface NewsFeedInteractor : EventsConsumer<BalanceEvents> {

  /**
   * page defaults to -1 and pageSize to 1. cityId has no default here but defaults to null in
   * pageNewsFeed.
   */
  suspend fun fetchNewsFeed(
    cityId: Long?,
    shopId: Long? = null,
    page: Int = -1,
    pageSize: Int = 1,
  ): Result<PagedResponse<BaseArticleResponse>>

  /**
   * pagesCount defaults to -1, the same value as fetchNewsFeed's page default, and initialPage
   * defaults to 1.
   */
  fun pageNewsFeed(
    cityId: Long? = null,
    shopId: Long? = null,
    pagesCount: Int = -1,
    initialPage: Int = 1,
    config: PagingConfig,
  ): Flow<PagingData<BaseArticleResponse>>

  suspend fun fetchNewsItem(id: Long): Result<ArticleResponse>

  /**
   * Yields a balance change rather than an article, and it is not nullable here, while
   * OffersInteractor.collectBonusesPerOfferView's result is.
   */
  suspend fun collectBonusesPerArticleView(id: Long): Result<BalanceChangeResponse>
}
