/*
 * Holds the state of the overall promotions screen: a filter restored from the bundle, the shop of
 * the current shop chain, and a paged promotions stream. The filter lives in filterState, and
 * pagingData re-queries from page 1 each time the filter changes or the shop-chain flow emits a
 * new distinct value. applyFilter is the only writer of the filter after construction, and the
 * paging stream is cached in viewModelScope so that collectors share the loaded pages.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.utils.defaultPagingConfig
import ua.com.wl.utils.emptyFlow

class OverallPromotionsFragmentVM(
    bundle: Bundle?,
    application: Application,
    private val shopsInteractor: ShopsInteractor,
    promotionsInteractor: PromotionsInteractor,
    private val configurator: Configurator,
) : StatelessFragmentViewModel(application) {

    /**
     * Uses the PromotionsFilter parcelable stored under "promo_overall_type"; if the bundle is
     * null or has no such entry, it falls back to a filter with isOverallType = true.
     */
    private val filterState = MutableStateFlow(
        bundle?.let { BundleCompat.getParcelable(it, "promo_overall_type", PromotionsFilter::class.java) }
            ?: PromotionsFilter(isOverallType = true)
    )

    private var job: Job? = null

    /**
     * Read once at construction, so both chain observations below use the same value for the life
     * of this view model.
     */
    private val isMultiChain = shopsInteractor.hasChains()

    /**
     * flatMapLatest cancels the previous shop observation whenever a new chain arrives, and a null
     * chain switches to emptyFlow() instead of observing a shop.
     */
    val shopLiveData = shopsInteractor.observeShopChains(isMultiChain, configurator.shopChainsMode())
        .flatMapLatest { shopChain ->
            if (shopChain == null) {
                emptyFlow()
            } else {
                shopsInteractor.observeShop(shopChain.id)
            }
        }
        .asLiveData(viewModelContext)

    // Reloads the promotions whenever the filter or the shop chains change.
    val pagingData = filterState.flatMapLatest { filter ->
        shopsInteractor.observeShopChains(isMultiChain, configurator.shopChainsMode())
            .distinctUntilChanged()
            .flatMapLatest {
                // The chain value is not passed on, so a chain change only triggers a fresh query
                // with the current filter; distinctUntilChanged keeps repeated equal chain
                // emissions from restarting paging.
                promotionsInteractor.pagedPromotions(
                    filter.shopId,
                    filter.isOverallType,
                    filter.promoType,
                    filter.promoOrderBy,
                    1,
                    defaultPagingConfig(),
                )
            }
    }.cachedIn(viewModelScope)

    fun applyFilter(filter: PromotionsFilter) {
        viewModelScope.launch {
            // Only these four fields are taken from the argument, and any other fields of the
            // current filter are kept; if the copy equals the current value, StateFlow does not
            // emit and pagingData does not reload.
            filterState.value = filterState.value.copy(
                shopId = filter.shopId,
                isOverallType = filter.isOverallType,
                promoType = filter.promoType,
                promoOrderBy = filter.promoOrderBy,
            )
        }
    }

    interface Factory : ExtraAssistedStatelessViewModelFactory<OverallPromotionsFragmentVM>
}
