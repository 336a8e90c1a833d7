/*
 * Pages news through ApiPagingSource, passing cityId, shopId, page number and page size to the
 * interactor's fetchNewsFeed on each load.
 */
package ua.com.wl.dlp.domain.pagination.paging_sources.news

import ua.com.wl.dlp.data.api.responses.news.BaseArticleResponse
import ua.com.wl.dlp.domain.interactors.impl.NewsFeedInteractorImpl
import ua.com.wl.dlp.domain.pagination.paging_sources.ApiPagingSource

/** The news of a city or shop, loaded through the interactor. */
class NewsFeedPagingSource(
    pagesCount: Int,
    private val cityId: Long?,
    private val shopId: Long?,
    private val interactor: NewsFeedInteractorImpl,
) : ApiPagingSource<BaseArticleResponse>(pagesCount) {

    /**
     * Either id may be null, and both are forwarded unchanged.
     */
    override suspend fun loadPage(page: Int, pageSize: Int) = interactor.fetchNewsFeed(cityId, shopId, page, pageSize)
}
