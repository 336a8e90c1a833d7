package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.interactors.events.BalanceEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

/**
 * Consumes BalanceEvents.
 */
interface NewsFeedInteractor : EventsConsumer<BalanceEvents> {

  /**
   * page defaults to -1 and pageSize to 1. chainId has no default here but defaults to null in
   * pageNewsFeed.
   */
  suspend fun fetchNewsFeed(
    chainId: Long?,
    shopId: Long? = null,
    page: Int = -1,
    pageSize: Int = 1,
  ): Any?

  fun pageNewsFeed(
    chainId: Long? = null,
    shopId: Long? = null,
    page: Int = -1,
    pageSize: Int = 1,
    config: PagingConfig,
  ): Flow<*>

  suspend fun fetchNewsItem(id: Long): Any?

  suspend fun fetchNewsComments(id: Long): Any?
}
