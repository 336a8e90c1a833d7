/*
 * Declares order and pre-order access: orders and pre-orders as paged Flows, one order observed as
 * a Flow, pages and single items fetched in Result, reading and saving the last pre-order, and
 * rating an order.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.requests.orders.order.RateOrderRequest
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.orders.order.OrderResponse
import ua.com.wl.dlp.data.api.responses.orders.pre_order.PreOrderResponse
import ua.com.wl.dlp.data.db.entities.orders.order.Order
import ua.com.wl.dlp.domain.Result

interface OrdersInteractor {

  fun pageOrders(page: Int = 1, config: PagingConfig): Flow<PagingData<Order>>

  fun pagePreOrders(page: Int = 1, config: PagingConfig): Flow<PagingData<LastPreOrder>>

  fun observeOrder(id: Long): Flow<Order?>

  suspend fun fetchOrdersPage(page: Int, pageSize: Int): Result<PagedResponse<OrderResponse>>

  suspend fun fetchOrder(id: Long): Result<OrderResponse>

  /**
   * Unlike the other fetches, this returns the LastPreOrder or null directly instead of inside
   * Result; saveLastPreOrder likewise returns nothing.
   */
  suspend fun fetchLastPreOrder(): LastPreOrder?

  suspend fun saveLastPreOrder(lastPreOrder: LastPreOrder)

  suspend fun fetchPreOrder(id: Long): Result<PreOrderResponse>

  suspend fun rateOrder(id: Long, request: RateOrderRequest): Result<OrderResponse>
}
