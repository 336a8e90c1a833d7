/*
 * Pages the orders into the database through PagedRemoteMediator, DEFAULT_PAGE_SIZE items per
 * call.
 */
package ua.com.wl.dlp.domain.pagination.remote_mediators.orders.order

import androidx.paging.ExperimentalPagingApi
import ua.com.wl.dlp.data.db.entities.orders.order.Order
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.impl.OrdersInteractorImpl
import ua.com.wl.dlp.domain.pagination.remote_mediators.PagedRemoteMediator
import ua.com.wl.dlp.domain.pagination.paging_sources.ApiPagingSource

/** Loads the consumer's orders into the orders table, from page initialKey on. */
@OptIn(ExperimentalPagingApi::class)
class OrdersRemoteMediator(
    initialKey: Int,
    private val interactor: OrdersInteractorImpl,
    pagingKeysDataStore: PagingKeysDataStore,
) : PagedRemoteMediator<Order>("orders", initialKey, pagingKeysDataStore) {

    /**
     * A REFRESH loads page initialKey, and APPEND continues from the page stored under the fixed
     * key "orders". No pagesLimit is given, so every page the server reports is loaded.
     */
    override suspend fun loadPage(page: Int) = interactor.fetchOrdersPage(page, ApiPagingSource.DEFAULT_PAGE_SIZE)
}
