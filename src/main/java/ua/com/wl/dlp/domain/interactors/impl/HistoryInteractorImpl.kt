/*
 * Serves the consumer's balance history from the server without storing it. pageHistory and
 * pageCounters both build ApiPagingSource instances over fetchHistoryPage. pageCounters and
 * fetchCounters also publish the response's total count through a buffered publisher, which events
 * exposes.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.SharedFlow
import ua.com.wl.dlp.data.api.HistoryApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.HistoryInteractor
import ua.com.wl.dlp.domain.interactors.events.CountersEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.BufferedBroadcastPublisher
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsPublisher
import ua.com.wl.dlp.domain.pagination.paging_sources.ApiPagingSource

/** The consumer's balance history; each loaded page reports the total count as a counters event. */
class HistoryInteractorImpl(
    mapper: ErrorsMapper,
    private val api: HistoryApiV2,
) : UseCase(mapper), HistoryInteractor, EventsPublisher<CountersEvents> {

    private val publisher = BufferedBroadcastPublisher<CountersEvents>()

    override val events: SharedFlow<CountersEvents> get() = publisher.flow

    /**
     * page is the first key, and config.pageSize is used as the source's page size as well.
     */
    override fun pageHistory(page: Int, config: PagingConfig) = Pager(config, page) { historySource(config.pageSize) }.flow

    /** The history, its total count published as a counters event after every page. */
    override fun pageCounters(page: Int, config: PagingConfig) = Pager(config, page) {
        // The factory lambda runs each time the pager needs a source, so each one is a new object.
        object : ApiPagingSource<BalanceChangeResponse>(pageSize = config.pageSize) {
            /**
             * Only successful loads publish; a failed page sends no event. Every page repeats the
             * total, so three loaded pages with an unchanged total give subscribers three events
             * with the same count.
             */
            override suspend fun loadPage(page: Int, pageSize: Int) = fetchHistoryPage(page, pageSize)
                .onSuccess { publisher.publish(CountersEvents.CountersChanged(it.totalCount)) }
        }
    }.flow

    /**
     * The one server call that both paging paths and fetchCounters go through.
     */
    override suspend fun fetchHistoryPage(page: Int, pageSize: Int) =
        safeCall({ api.getTransactions(page, pageSize) }).map { it.data }

    /** The total number of history entries. */
    override suspend fun fetchCounters(page: Int, pageSize: Int) = fetchHistoryPage(page, pageSize)
        .map { it.totalCount }
        .onSuccess { publisher.publish(CountersEvents.CountersChanged(it)) }

    /**
     * The source behind pageHistory, which publishes no events.
     */
    private fun historySource(pageSize: Int) = object : ApiPagingSource<BalanceChangeResponse>(pageSize = pageSize) {
        override suspend fun loadPage(page: Int, pageSize: Int) = fetchHistoryPage(page, pageSize)
    }
}
