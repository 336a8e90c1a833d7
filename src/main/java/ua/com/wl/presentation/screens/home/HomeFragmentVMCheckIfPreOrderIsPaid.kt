/*
 * Shows the last pre-order unless it is both paid and confirmed; in that case it fetches on the IO
 * dispatcher and updates from the result.
 */
package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.withContext
import ua.com.wl.core.extensions.lifecycle.setValueSafe
import ua.com.wl.utils.ioDispatcher

internal suspend fun HomeFragmentVM.checkIfPreOrderIsPaid() {
    // If there is no last pre-order, the function returns and nothing is published.
    val activeOrder = ordersInteractor.fetchLastPreOrder() ?: return

    // Either flag being false is enough to publish the order as it is; for example, a paid but
    // unconfirmed order is shown.
    if (!activeOrder.isPaid || !activeOrder.isConfirmed) {
        preOrderLiveData.setValueSafe(activeOrder)
        return
    }

    withContext(ioDispatcher) {
        checkIfPreOrderIsPaidFetch(activeOrder)
    }.onSuccess {
        // Runs only when the fetch succeeds; on failure preOrderLiveData is left untouched.
        checkIfPreOrderIsPaidUpdate(activeOrder, it)
    }
}
