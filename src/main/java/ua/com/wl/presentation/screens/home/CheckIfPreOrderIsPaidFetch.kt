/*
 * Fetches the current state of a stored last pre-order by its order id through ordersInteractor
 * and returns the raw Result.
 */
package ua.com.wl.presentation.screens.home

import ua.com.wl.dlp.data.api.responses.orders.pre_order.PreOrderResponse
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.dlp.domain.Result

internal suspend fun HomeFragmentVM.checkIfPreOrderIsPaidFetch(lastPreOrder: LastPreOrder): Result<PreOrderResponse> {
    return ordersInteractor.fetchPreOrder(lastPreOrder.orderId)
}
