/*
 * Supplies the purchases screen with paged orders and pre-orders, both starting at page 1 and
 * cached in viewModelScope. It also clears the remember-me setting on sign-out and sends order
 * ratings, raising the error flag when a rating fails.
 */
package ua.com.wl.presentation.screens.purchases

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.requests.orders.order.RateOrderRequest
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.OrdersInteractor
import ua.com.wl.utils.defaultPagingConfig

class PurchasesFragmentVM(
    application: Application,
    private val ordersInteractor: OrdersInteractor,
    private val authInteractor: AuthInteractor,
    private val configurator: Configurator,
) : StatelessFragmentViewModel(application) {

    /**
     * Starts false and is set true when rating fails; nothing in this class resets it.
     */
    val error = MutableLiveData(false)

    val orderCount = MutableStateFlow(0)

    val ordersPagingData = ordersInteractor.pageOrders(
        page = 1,
        config = defaultPagingConfig(),
    ).cachedIn(viewModelScope)

    val preOrdersPagingData = ordersInteractor.pagePreOrders(
        page = 1,
        config = defaultPagingConfig(),
    ).cachedIn(viewModelScope)

    fun signOut() {
        viewModelScope.launch {
            // Only the remember-me flag is changed here; no other session state is touched by this
            // method.
            authInteractor.setRememberMe(rememberMe = false)
        }
    }

    fun rateOrder(orderId: Long, rate: Int) {
        viewModelScope.launch {
            // On success the error flag keeps its current value.
            ordersInteractor.rateOrder(orderId, RateOrderRequest(rate)).onError { error.value = true }
        }
    }
}
