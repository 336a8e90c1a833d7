package ua.com.wl.presentation.screens.offers.rubrics

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.uiValueOf
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.OffersRubricResponse
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.Result
import ua.com.wl.presentation.screens.PagingUiState
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.utils.fallbackFlow
import ua.com.wl.utils.ioDispatcher

class RubricsFragmentVM : StatelessFragmentViewModel(null) {

    private suspend fun LiveDataScope<PagingUiState>.loadRubrics() {
        val shop = fetchShop()
        val shopId = shop?.id
        // Without a shop id the screen is marked loaded with the skeleton shown and no request is
        // made, so Loading is never emitted in this case.
        if (shopId == null) {
            emit(PagingUiState.Loaded(skeletonVisible = true, isInitialLoad = true))
            return
        }

        emit(PagingUiState.Loading(isInitialLoad = true))

        withContext<Result<PagedResponse<OffersRubricResponse>>>(ioDispatcher) {
            // The language code comes from the device's default locale, for example "en".
            val language = Locale.getDefault().language
            TODO()
        }
            .onSuccess { rubricsResponse ->
                val rubrics = rubricsResponse?.items
                TODO()
                // The skeleton stays visible when the page has no items or no response body, for
                // example zero rubrics.
                emit(PagingUiState.Loaded(skeletonVisible = rubrics.isNullOrEmpty(), isInitialLoad = true))
            }
            .onFailure { cause ->
                emit(PagingUiState.Failure(cause))
            }
            .onComplete {
                uiValueOf(null)
                TODO()
            }
    }

    override fun startObservers(owner: LifecycleOwner) {
        observeUpdates()
        loadBusinessInfo()
    }

    private fun observeUpdates() {
        viewModelScope.launch(ioDispatcher) {
            val chains: Flow<ShopChain?> = TODO()
            chains.collect { chain -> onChainUpdate(chain) }
        }
    }

    private fun loadBusinessInfo() {
        viewModelScope.launch {
            TODO()
        }
    }

    // Without a chain id the fallback flow is emitted instead.
    private suspend fun FlowCollector<Chain>.chainFlow(chain: ShopChain?) {
        if (chain?.chainId != null) {
            TODO()
        }
        emitAll(fallbackFlow())
    }

    // Without a chain the fallback flow is emitted instead.
    private suspend fun FlowCollector<Shop>.shopFlow(chain: ShopChain?) {
        if (chain != null) {
            TODO()
        }
        emitAll(fallbackFlow())
    }

    private suspend fun onChainUpdate(chain: ShopChain?) {
        TODO()
    }

    private suspend fun onUiEvent(event: UiEvent, scope: LiveDataScope<PagingUiState>) {
        // UiEvent.NONE never triggers a reload; any other event reloads the rubrics into the
        // caller's scope.
        if (event == UiEvent.NONE) return
        scope.loadRubrics()
    }

    private suspend fun fetchShop(): Shop? {
        val chainResult: Result<ShopChain> = TODO()
        // A failed or empty chain result skips the shop lookup and yields null, which loadRubrics
        // treats as having no shop.
        if (chainResult.getOrNull() != null) {
            val shopResult: Result<Shop> = TODO()
            return shopResult.getOrNull()
        }
        return null
    }
}
