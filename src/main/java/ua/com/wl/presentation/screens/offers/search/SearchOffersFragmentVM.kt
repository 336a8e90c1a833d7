/*
 * Pages the current shop's offers that match the typed query. The query and the shop flow are each
 * deduplicated, and their latest values are paired as trimmed text and shop id. flatMapLatest
 * cancels the running search whenever either value changes. cachedIn keeps the pages in
 * viewModelScope across collectors.
 */
package ua.com.wl.presentation.screens.offers.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.PagingUiState
import ua.com.wl.utils.defaultPagingConfig
import ua.com.wl.utils.emptyPagingFlow

/** Searches the current shop's offers for [query]; the binding shows [pagingState] and the query's stubs. */
@OptIn(ExperimentalCoroutinesApi::class)
class SearchOffersFragmentVM(
    offersInteractor: OffersInteractor,
    shopsInteractor: ShopsInteractor,
    configurator: Configurator,
) : StatelessFragmentViewModel(null) {

    /**
     * Starts empty, so no search runs until text is typed; the fragment writes the raw field text
     * here.
     */
    val query = MutableLiveData("")

    /**
     * Starts at NONE; the fragment writes every paging state here.
     */
    val pagingState = MutableLiveData<PagingUiState>(PagingUiState.NONE)

    val pagedOffers = combine(
        query.asFlow().distinctUntilChanged(),
        shopsInteractor.observeShopChains(shopsInteractor.hasChains(), configurator.isChainMode).distinctUntilChanged(),
    ) { text, chain -> text.trim() to chain?.shopId }
        .flatMapLatest { (text, shopId) ->
            if (text.isEmpty() || shopId == null) emptyPagingFlow()
            else offersInteractor.pageOffersBySource(OffersSource.SHOP, null, shopId, null, text, 1, defaultPagingConfig())
        }
        .cachedIn(viewModelScope)
}
