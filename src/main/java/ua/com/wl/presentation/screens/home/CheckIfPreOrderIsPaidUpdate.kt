/*
 * Turns a fetched pre-order response into an updated copy of the stored last pre-order,
 * recomputing only its isActive flag, then both saves it and publishes it to the home screen.
 */
package ua.com.wl.presentation.screens.home

import ua.com.wl.core.extensions.lifecycle.setOrPostValue
import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.PreOrderStatusEnum
import ua.com.wl.dlp.data.api.responses.orders.pre_order.PreOrderResponse
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.utils.dateFormat
import ua.com.wl.utils.parseDateTime

internal fun HomeFragmentVM.checkIfPreOrderIsPaidUpdate(
    lastPreOrder: LastPreOrder,
    response: PreOrderResponse?
) {
    // A null response, as from a failed fetch, leaves both storage and preOrderLiveData untouched.
    response?.run {
        // Stays active while it has an end time, isn't rejected or closed and its time hasn't passed
        val preOrder = lastPreOrder.copy(
            isActive = endTime != null &&
                    status != PreOrderStatusEnum.REJECTED &&
                    status != PreOrderStatusEnum.CLOSED &&
                    parseDateTime(
                        "yyyy-MM-dd HH:mm",
                        "$date $time",
                        dateFormat("yyyy-MM-dd HH:mm", null)
                    ).nowOrAfter()
        )

        // The save is only launched in viewModelScope, so the LiveData below may update before the
        // save finishes.
        updateLastPreOrder(preOrder)

        preOrderLiveData.setOrPostValue(preOrder)
    }
}
