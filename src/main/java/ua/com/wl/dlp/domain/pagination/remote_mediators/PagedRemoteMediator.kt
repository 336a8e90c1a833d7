package ua.com.wl.dlp.domain.pagination.remote_mediators

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result

/**
 * Loads a server list into the database page by page for a database-backed pager. The next page
 * to load is kept in the paging keys store under listKey; pagesLimit (-1 for none) caps how many
 * pages are loaded.
 */
@OptIn(ExperimentalPagingApi::class)
abstract class PagedRemoteMediator<V : Any>(
    protected val listKey: String,
    private val firstPage: Int,
    protected val pagingKeysDataStore: PagingKeysDataStore,
    private val pagesLimit: Int = -1,
) : RemoteMediator<Int, V>() {

    /** Loads and stores one page. */
    protected abstract suspend fun loadPage(page: Int): Result<PagedResponse<*>?>

    override suspend fun load(loadType: LoadType, state: PagingState<Int, V>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> firstPage
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> pagingKeysDataStore.getKey(listKey)
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        return when (val result = loadPage(page)) {
            is Result.Success -> {
                val response = result.payload
                val current = response?.currentPage ?: page
                val last = response?.pagesCount ?: current
                val limit = if (pagesLimit < 0) last else minOf(last, firstPage + pagesLimit - 1)
                val next = if (response != null && current < limit) current + 1 else null
                pagingKeysDataStore.setKey(listKey, next)
                if (loadType == LoadType.REFRESH) onRefreshed()
                MediatorResult.Success(endOfPaginationReached = next == null)
            }
            is Result.Failure -> MediatorResult.Error(result.cause)
        }
    }

    protected open suspend fun onRefreshed() = Unit
}
