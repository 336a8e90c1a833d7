/*
 * Stores orders from the server as database rows, one insert per order.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import androidx.room.withTransaction
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.orders.order.OrderResponse
import ua.com.wl.dlp.data.api.responses.orders.order.toOrder
import ua.com.wl.dlp.data.db.UployalDatabase

/** Writes fetched orders into the local database, where the order lists read them. */
class OrdersAssistant(private val database: UployalDatabase) {

    suspend fun saveOrder(response: OrderResponse) = database.ordersDao().insert(response.toOrder())

    /**
     * A rated order is stored like any other order.
     */
    suspend fun saveOrderRate(response: OrderResponse) = saveOrder(response)

    /**
     * One transaction per page, so an error part way rolls back the orders of that page already
     * inserted.
     */
    suspend fun saveOrders(response: PagedResponse<OrderResponse>) = database.withTransaction {
        response.items.forEach { saveOrder(it) }
    }
}
