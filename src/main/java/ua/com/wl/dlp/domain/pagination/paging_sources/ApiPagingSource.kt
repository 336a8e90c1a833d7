/*
 * Maps numbered server pages onto PagingSource pages. A subclass supplies loadPage, and load
 * chooses the page number, calls it, and derives the neighbouring keys from the page count the
 * server reports, capped by pagesCount.
 */
package ua.com.wl.dlp.domain.pagination.paging_sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.domain.Result

/**
 * Pages a server list page by page, numbered from 1, pageSize items each. pagesCount limits how
 * many pages are loaded; -1 loads them all.
 */
abstract class ApiPagingSource<T : Any>(
    private val pagesCount: Int = -1,
    private val pageSize: Int = DEFAULT_PAGE_SIZE,
) : PagingSource<Int, T>() {

    protected abstract suspend fun loadPage(page: Int, pageSize: Int): Result<PagedResponse<T>>

    /**
     * Returns the number of the page nearest the anchor, recovered from that page's neighbour
     * keys, so a refresh restarts near where the user is.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = state.anchorPosition?.let { position ->
        state.closestPageToPosition(position)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return when (val result = loadPage(page, pageSize)) {
            is Result.Success -> {
                val response = result.payload
                // If the server reports no page count, this page is treated as the last one.
                val lastPage = response.pagesCount ?: page
                // Example: with pagesCount 3 and a server that reports 10 pages, limit is 3, so
                // page 3 gets no nextKey. With pagesCount 0, page 1 still loads and is the only
                // page.
                val limit = if (pagesCount < 0) lastPage else minOf(lastPage, pagesCount)
                LoadResult.Page(
                    data = response.items,
                    prevKey = if (page > 1) page - 1 else null,
                    nextKey = if (page < limit) page + 1 else null,
                )
            }
            is Result.Failure -> LoadResult.Error(result.cause)
        }
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
