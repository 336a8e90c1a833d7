package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.interactors.events.CountersEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

/**
 * Consumes CountersEvents, the events for the counters below.
 */
interface HistoryInteractor : EventsConsumer<CountersEvents> {

  /**
   * The paged flows take no pageSize argument, unlike fetchHistoryPage.
   */
  fun pageHistory(page: Int = 1, config: PagingConfig): Flow<*>

  fun pageCounters(page: Int = 1, config: PagingConfig): Flow<*>

  suspend fun fetchHistoryPage(page: Int, pageSize: Int): Any?

  suspend fun fetchCounters(page: Int, pageSize: Int): Any?
}
