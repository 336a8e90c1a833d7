/*
 * Serves order and pre-order operations by pairing remote API calls with a local database. Network
 * calls go through safeCall and unwrap the response payload. Fetching an order, rating one and
 * fetching an orders page then pass the result to an OrdersAssistant for storing, while observers
 * and pagers read straight from the database's DAOs. Order paging uses a remote mediator that is
 * handed this interactor and the paging-keys store. Pre-order paging reads only local rows.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import ua.com.wl.dlp.data.api.OrdersApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.orders.order.RateOrderRequest
import ua.com.wl.dlp.data.api.requests.orders.pre_order.CreatePreOrderRequest
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.orders.order.Order
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.OrdersInteractor
import ua.com.wl.dlp.domain.interactors.impl.assistants.OrdersAssistant
import ua.com.wl.dlp.domain.pagination.remote_mediators.orders.order.OrdersRemoteMediator

class OrdersInteractorImpl(
    mapper: ErrorsMapper,
    val api: OrdersApiV2,
    val database: UployalDatabase,
    val pagingKeys: PagingKeysDataStore,
) : UseCase(mapper), OrdersInteractor {

    /**
     * Built over the same database the DAOs below read from.
     */
    val assistant = OrdersAssistant(database)

    override suspend fun fetchPreOrder(preOrderId: Long) = safeCall({
        api.getPreOrder(preOrderId)
    }, null).map { it.payload }

    @OptIn(ExperimentalPagingApi::class)
    override fun pageOrders(initialKey: Int, pagingConfig: PagingConfig): Flow<PagingData<Order>> {
        return Pager(
            pagingConfig,
            initialKey,
            OrdersRemoteMediator(
                initialKey,
                this,
                pagingKeys,
            ),
        ) {
            database.ordersDao().pagingSource()
        }.flow
    }

    suspend fun loadPreOrders(pageNumber: Int, countPerPage: Int) = safeCall({
        api.getPreOrders(pageNumber, countPerPage)
    }, null).map { it.payload }

    override suspend fun fetchOrder(orderId: Long) = safeCall({
        // Saving happens only on success, so a failed call leaves the stored order unchanged.
        api.getOrder(orderId)
    }, null).map { it.payload }.onSuccess { assistant.saveOrder(it) }

    override fun observeOrder(orderId: Long): Flow<Order?> {
        return database.ordersDao().observeOrder(orderId)
    }

    override suspend fun fetchLastPreOrder() = database.lastPreOrderDao().get(1)

    override suspend fun rateOrder(
        orderId: Long,
        request: RateOrderRequest,
    ) = safeCall({
        api.rateOrder(orderId, request)
    }, null).map { it.payload }.onSuccess { assistant.saveOrderRate(it) }

    // Reads the order from the database only when it is stored there.
    private suspend fun fetchStoredOrder(orderId: Long) = ioCall {
        runIf({
            database.ordersDao().exists(orderId)
        }, {
            dbCall {
                database.ordersDao().getOrder(orderId)
            }
        })
    }

    override suspend fun saveLastPreOrder(lastPreOrder: LastPreOrder) {
        database.lastPreOrderDao().insert(lastPreOrder)
    }

    suspend fun createPreOrder(request: CreatePreOrderRequest) = safeCall({
        api.createPreOrder(request)
    }, { it }).map { it.payload }

    /**
     * There is no remote mediator here, so pages show only pre-orders already stored locally, such
     * as those written by saveLastPreOrder.
     */
    override fun pagePreOrders(initialKey: Int, pagingConfig: PagingConfig) = Pager(
        pagingConfig,
        initialKey,
    ) {
        database.lastPreOrderDao().pagingSource()
    }.flow

    override suspend fun fetchOrdersPage(pageNumber: Int, countPerPage: Int) = safeCall({
        // Each successful page is handed to the assistant to store.
        api.getOrders(pageNumber, countPerPage)
    }, null).map { it.payload }.onSuccess { assistant.saveOrders(it) }
}
