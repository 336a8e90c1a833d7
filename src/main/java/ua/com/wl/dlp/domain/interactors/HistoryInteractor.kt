/*
 * Declares balance-history access, both as paged Flows and as single-page fetches wrapped in
 * Result, and consumes CountersEvents through EventsConsumer.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.interactors.events.CountersEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.domain.Result

interface HistoryInteractor : EventsConsumer<CountersEvents> {

  /**
   * Takes no pageSize, unlike fetchHistoryPage; the PagingConfig sets the paging sizes.
   */
  fun pageHistory(page: Int = 1, config: PagingConfig): Flow<PagingData<BalanceChangeResponse>>

  fun pageCounters(page: Int = 1, config: PagingConfig): Flow<PagingData<BalanceChangeResponse>>

  suspend fun fetchHistoryPage(page: Int, pageSize: Int): Result<PagedResponse<BalanceChangeResponse>>

  /**
   * Takes the same page arguments as fetchHistoryPage but yields only a nullable Int in Result,
   * not a page of balance changes.
   */
  suspend fun fetchCounters(page: Int, pageSize: Int): Result<Int?>
}
