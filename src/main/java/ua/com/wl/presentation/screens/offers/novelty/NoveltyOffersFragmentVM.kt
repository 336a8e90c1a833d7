/*
 * Backs a screen listing the current shop's paged offers and letting the user change cart
 * quantities. Both shopLiveData and pagedOffers follow the shop chain stream chosen by
 * isMultiChain and the configurator's chain mode, and switch to the new id whenever it changes.
 * Balance and cart updates are exposed as LiveData, while paging stays a Flow cached in
 * viewModelScope.
 */
package ua.com.wl.presentation.screens.offers.novelty

import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import ua.com.wl.analytics.Analytics
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.PagingUiState
import ua.com.wl.utils.defaultPagingConfig
import ua.com.wl.utils.emptyPagingFlow
import ua.com.wl.utils.emptyValueFlow

class NoveltyOffersFragmentVM(
    application: Application,
    offersInteractor: OffersInteractor,
    private val authInteractor: AuthInteractor,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore,
    private val analytics: Analytics,
    private val warnScheduleDataStore: WarnScheduleDataStore,
) : StatelessFragmentViewModel(application) {

    /**
     * Evaluated once when the ViewModel is built and shared by every shop lookup below.
     */
    private val isMultiChain = shopsInteractor.hasChains()

    val consumerLiveData = consumerInteractor.observeBalance().asLiveData(viewModelContext)

    val shopLiveData =
        shopsInteractor.observeShopChains(isMultiChain, configurator.isChainMode)
            .distinctUntilChanged()
            .flatMapLatest {
                // A null chain maps to an empty value flow, and flatMapLatest cancels the previous
                // shop's observation when a new, distinct chain arrives.
                if (it == null) emptyValueFlow()
                else shopsInteractor.observeShop(it.id)
            }
            .asLiveData(viewModelContext)
    val pagingUiState = MutableStateFlow(PagingUiState.NONE.state)

    /**
     * Without distinctUntilChanged, every chain emission starts a fresh pager, equal or not;
     * cachedIn keeps loaded pages in viewModelScope for later collectors.
     */
    val pagedOffers = shopsInteractor.observeShopChains(isMultiChain, configurator.isChainMode)
        .flatMapLatest {
            if (it == null) emptyPagingFlow()
            else offersInteractor.pageOffers(OffersSource.SHOP, it.id, -1, 1, defaultPagingConfig())
        }
        .cachedIn(viewModelScope)

    val cartLiveData = cartInteractor.updates.asLiveData(viewModelContext)

    /**
     * Yields null if either the current-shop fetch or the details fetch fails, since each Result
     * collapses through getOrNull.
     */
    private suspend fun fetchShop(): Shop? = shopsInteractor.fetchCurrentShop(isMultiChain, configurator.isChainMode)
        .getOrNull()
        ?.let { shopsInteractor.fetchShopDetails(it.id).getOrNull() }

    fun signOut() {
        viewModelScope.launch { authInteractor.setRememberMe(false) }
    }

    fun decOfferPreOrderCounter(shopId: Long, offer: Offer) {
        viewModelScope.launch {
            cartInteractor.decrementCartItem(shopId, offer.id, offer.cartItemParams)
            // Tracked only when the passed offer has preOrderState 1, checked after the cart call
            // returns.
            if (offer.preOrderState == 1) analytics.trackPreOrderDecrement(offer.id, offer.name ?: "")
        }
    }

    fun incOfferPreOrderCounter(shopId: Long, offer: Offer) {
        viewModelScope.launch {
            cartInteractor.incrementCartItem(shopId, offer.id, offer.cartItemParams)
            // Mirrors decrement: tracked only when preOrderState is 0.
            if (offer.preOrderState == 0) analytics.trackPreOrderIncrement(offer.id, offer.name ?: "")
        }
    }
}
