/*
 * Serves the news feed: it builds a paged stream of articles, fetches single pages and articles
 * from the network, and credits bonuses for viewing an article. Paging goes through
 * NewsFeedPagingSource, which is given this interactor. Each network call runs through safeCall,
 * and only the response's data field is passed on. A successful bonus collection is handed to
 * BalanceAssistant, whose events are re-published on the events flow.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import ua.com.wl.dlp.data.api.NewsFeedApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.api.responses.news.ArticleResponse
import ua.com.wl.dlp.data.api.responses.news.BaseArticleResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.NewsFeedInteractor
import ua.com.wl.dlp.domain.interactors.events.BalanceEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.BufferedBroadcastPublisher
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsPublisher
import ua.com.wl.dlp.domain.interactors.impl.assistants.BalanceAssistant
import ua.com.wl.dlp.domain.pagination.paging_sources.news.NewsFeedPagingSource

class NewsFeedInteractorImpl(
    mapper: ErrorsMapper,
    private val context: Context,
    private val newsFeedApi: NewsFeedApiV2,
    private val database: UployalDatabase,
) : UseCase(mapper), NewsFeedInteractor, EventsPublisher<BalanceEvents> {

    /**
     * Backs the events flow; BalanceAssistant's callback on the next line feeds it.
     */
    private val balancePublisher: BufferedBroadcastPublisher<BalanceEvents> = BufferedBroadcastPublisher()
    private val balanceAssistant = BalanceAssistant(database) { event -> balancePublisher.publish(event) }

    /**
     * When cityId is null, the calling thread blocks while the profile's city is read inside a
     * database transaction.
     */
    override fun pageNewsFeed(
        cityId: Long?,
        shopId: Long?,
        pagesCount: Int,
        initialPage: Int,
        config: PagingConfig,
    ): Flow<PagingData<BaseArticleResponse>> {
        // Without an explicit city, the city of the stored profile is used.
        val resolvedCityId: Long? = cityId ?: runBlocking { database.withTransaction { database.consumerDao().getProfile()?.cityId } }
        // resolvedCityId is read once, so every paging source this factory creates uses the same
        // city, even if the stored profile changes later.
        return Pager(config, initialPage) { NewsFeedPagingSource(pagesCount, resolvedCityId, shopId, this) }.flow
    }

    override suspend fun fetchNewsFeed(
        cityId: Long?,
        shopId: Long?,
        pageNumber: Int,
        countPerPage: Int,
    ): Result<PagedResponse<BaseArticleResponse>> {
        // On success the page is unwrapped from data; a failed call stays a failed Result.
        return safeCall({ newsFeedApi.getNewsFeed(cityId, shopId, pageNumber, countPerPage) }, null).map { response -> response.data }
    }

    override suspend fun fetchNewsItem(articleId: Long): Result<ArticleResponse> {
        return safeCall({ newsFeedApi.getArticle(articleId) }, null).map { response -> response.data }
    }

    override val events: SharedFlow<BalanceEvents>
        get() = balancePublisher.flow

    /**
     * The balance is updated only after a successful call; a failure skips updateBalance and is
     * returned as is.
     */
    override suspend fun collectBonusesPerArticleView(articleId: Long): Result<BalanceChangeResponse> {
        return safeCall({ newsFeedApi.getArticleBalanceChanges(articleId) }, null).map { response -> response.data }
            .onSuccess { balanceChange -> balanceAssistant.updateBalance(balanceChange) }
    }

}
