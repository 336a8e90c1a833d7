/*
 * Turns the current shop into a paged stream of that shop's offers in one rubric. The rubric id is
 * read once from the bundle, and the shop flow is deduplicated. Each new shop value starts a fresh
 * paging flow and cancels the one before it. cachedIn keeps the loaded pages in viewModelScope, so
 * a collector that subscribes later shares them instead of loading again.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig
import ua.com.wl.utils.defaultPagingConfig
import ua.com.wl.utils.emptyPagingFlow

/** The offers of the rubric "rubric_id" in the current shop. */
@OptIn(ExperimentalCoroutinesApi::class)
class RubricOffersFragmentVM(
    bundle: Bundle,
    offersInteractor: OffersInteractor,
    shopsInteractor: ShopsInteractor,
    configurator: Configurator,
) : StatelessFragmentViewModel(null) {

    /**
     * Bundle.getLong returns 0 when rubric_id is missing, so a bundle without it pages rubric 0
     * rather than failing.
     */
    private val rubricId = bundle.getLong("rubric_id")

    /**
     * distinctUntilChanged stops a repeated equal shop value from restarting paging and dropping
     * the pages already loaded.
     */
    val pagedOffers = shopsInteractor.observeShopChains(shopsInteractor.hasChains(), configurator.isChainMode)
        .distinctUntilChanged()
        .flatMapLatest {
            // With no current shop the list gets an empty paging flow and no request is made.
            if (it == null) emptyPagingFlow()
            else offersInteractor.pageOffersCached(OffersSource.SHOP, rubricId, null, it.shopId, 1, CacheConfig(0), defaultPagingConfig())
        }
        .cachedIn(viewModelScope)

    interface Factory : ExtraAssistedStatelessViewModelFactory<RubricOffersFragmentVM>
}
