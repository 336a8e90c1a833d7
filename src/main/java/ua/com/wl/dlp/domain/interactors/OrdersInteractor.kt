package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.requests.orders.order.RateOrderRequest
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder

/**
 * Orders and pre-orders. saveLastPreOrder takes the database entity type LastPreOrder.
 */
interface OrdersInteractor {

  /**
   * Both paged flows default page to 1 and take no pageSize argument.
   */
  fun pageOrders(page: Int = 1, config: PagingConfig): Flow<*>

  fun pagePreOrders(page: Int = 1, config: PagingConfig): Flow<*>

  fun observeOrder(id: Long): Flow<*>

  suspend fun fetchOrdersPage(page: Int, pageSize: Int): Any?

  suspend fun fetchOrder(id: Long): Any?

  suspend fun fetchActiveOrders(): Any?

  suspend fun saveLastPreOrder(lastPreOrder: LastPreOrder): Any?

  suspend fun cancelOrder(id: Long): Any?

  suspend fun rateOrder(id: Long, request: RateOrderRequest): Any?
}
