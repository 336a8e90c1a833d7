/*
 * Serves a retail promotions screen: it exposes a paged promotion list for the current shop, along
 * with LiveData for that shop, its chain, business data and loading flags. applyFilter writes a
 * new filter into filterState. pagingData reacts to that filter and to the shop-chain selection,
 * then asks promotionsInteractor for one shop's promotions. The shop and chain LiveData each
 * subscribe to observeShopChains on their own.
 */
package ua.com.wl.presentation.screens.promotions

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.scope
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.PagingUiState
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.utils.emptyPagingFlow
import ua.com.wl.utils.emptyValueFlow
import ua.com.wl.utils.pagerConfig

@OptIn(ExperimentalCoroutinesApi::class)
class PromotionsRetailFragmentVM(
    application: Application,
    private val shopsInteractor: ShopsInteractor,
    promotionsInteractor: PromotionsInteractor,
    businessDataStore: BusinessDataStore,
    private val configurator: Configurator,
    private val authInteractor: AuthInteractor
) : StatelessFragmentViewModel(application) {

    val isLoading = MutableLiveData(false)

    val canLoadMore = MutableLiveData(true)

    val isFirstPageLoading = MutableLiveData(true)

    /**
     * The filter starts as overall type with every type from overallPromoTypes. If that list has
     * more than one entry, the first page request carries no promo type.
     */
    private val filterState = MutableStateFlow(
        PromotionsFilter(isOverallType = true, promoType = overallPromoTypes.map { it.type })
    )

    private var currentJob: Job? = null

    val filter get() = filterState.value

    val currentChainLiveData = businessDataStore.currentChain().asLiveData(scope)

    private val _pagingUiState =
        MutableStateFlow<PagingUiState>(PagingUiState.NONE)

    val isMultiChain = shopsInteractor.hasChains()

    /**
     * If the selection is null or has no chainId, this emits through emptyValueFlow. flatMapLatest
     * cancels the previous observeChain whenever the selection changes.
     */
    val chainLiveData = shopsInteractor.observeShopChains(isMultiChain, configurator.includeBlockedShops()).flatMapLatest { chain ->
        chain?.chainId?.let {
            shopsInteractor.observeChain(it)
        } ?: emptyValueFlow()
    }.asLiveData(scope)

    val shopLiveData = shopsInteractor.observeShopChains(
        isMultiChain,
        configurator.includeBlockedShops()
    ).flatMapLatest {
        if (it != null) {
            shopsInteractor.observeShop(it.shopId)
        } else {
            emptyValueFlow()
        }
    }.asLiveData(scope)

    val shop get() = shopLiveData

    val chain get() = chainLiveData

    val businessInfo = businessDataStore.observeBusinessData().asLiveData(scope)

    val isNotLoggedIn = MutableLiveData(false)

    val pagingState = _pagingUiState.asLiveData(scope)

    /**
     * Because the backing value is a StateFlow, setting a state equal to the current one does not
     * re-emit to pagingState observers.
     */
    fun updatePagingState(state: PagingUiState) {
        _pagingUiState.value = state
    }

    /**
     * Each new filter cancels the running shop-chain subscription and its pager.
     * distinctUntilChanged stops an equal repeated selection from building a new pager. cachedIn
     * keeps pages in viewModelScope, so a re-subscribing view gets the cached data instead of a
     * fresh load.
     */
    val pagingData =
        filterState.flatMapLatest { filter ->
            shopsInteractor.observeShopChains(
                isMultiChain,
                configurator.includeBlockedShops()
            ).distinctUntilChanged()
                .flatMapLatest { chain ->
                    val shopId = chain?.shopId
                    val orderBy = filter.promoOrderBy
                    // A promo type is only sent when exactly one is selected
                    val promoType = filter.promoType?.singleOrNull()

                    // With no shop selected, the list gets an empty paging stream rather than a
                    // request.
                    if (shopId == null) {
                        return@flatMapLatest emptyPagingFlow()
                    }

                    promotionsInteractor.promotions(
                        source = PromoSource.SHOP,
                        entityId = shopId,
                        promoFilter = null,
                        promoType = promoType,
                        promoOrderBy = orderBy,
                        pagerConfig()
                    )
                }
        }.cachedIn(viewModelScope)

    /**
     * Returns only the data part of the Result, so the caller sees no error details.
     */
    suspend fun fetchCurrentShop() = shopsInteractor.fetchCurrentShop(isMultiChain, configurator.includeBlockedShops()).data

    /**
     * Only shopId, isOverallType, promoType and promoOrderBy are taken from the argument; every
     * other field of the current filter is kept.
     */
    fun applyFilter(filter: PromotionsFilter) {
        viewModelScope.launch {
            val currentFilter = filterState.value

            filterState.value = currentFilter.copy(
                shopId = filter.shopId,
                isOverallType = filter.isOverallType,
                promoType = filter.promoType,
                promoOrderBy = filter.promoOrderBy,
            )
        }
    }

    /**
     * Runs setRememberMe(false) on the IO dispatcher and returns its Result unchanged.
     */
    suspend fun signOut(): Result<Boolean> = withContext(Dispatchers.IO) {
        authInteractor.setRememberMe(false)
    }
}
