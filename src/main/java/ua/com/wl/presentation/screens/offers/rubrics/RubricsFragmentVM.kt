/*
 * A ViewModel that loads the offer rubrics for the current shop and exposes the chain, shop and
 * business info as LiveData. When observers start, it watches shop-chain updates; each update
 * restarts the chain and shop collectors and calls reload, which sets the uiEvents state to
 * Reload. The pagingState LiveData collects uiEvents and runs loadRubrics on each non-NONE value,
 * emitting PagingUiState as it goes. At the end of each request uiEvents is set back to NONE, so
 * the next reload is seen as a change.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.uiValueOf
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.OffersRubricResponse
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.PagingUiState
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.utils.fallbackFlow
import ua.com.wl.utils.ioDispatcher

class RubricsFragmentVM(
    private val offersInteractor: OffersInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val businessDataStore: BusinessDataStore,
    private val configurator: Configurator,
) : StatelessFragmentViewModel(null) {

    /**
     * A StateFlow passes on only distinct values, so setting Reload while it is already the
     * current value starts no new load.
     */
    object Reload : UiEvent

    val rubrics = MutableLiveData<List<OffersRubricResponse>>(emptyList())

    val chain = MutableLiveData<Chain?>()

    val shop = MutableLiveData<Shop?>()

    val businessInfo = MutableLiveData<BusinessInfoPrefs?>()

    private val uiEvents = MutableStateFlow<UiEvent>(UiEvent.NONE)

    /**
     * Read once, when the ViewModel is built, and reused by both the observed and the one-shot
     * shop lookups.
     */
    private val isMultiChain = shopsInteractor.hasChains()

    /**
     * Holds the collectors for the latest chain, so they can be cancelled before the next chain's
     * collectors start.
     */
    private var chainJob: Job? = null

    /**
     * The liveData block runs while pagingState has an active observer; every PagingUiState that
     * loadRubrics emits becomes its value.
     */
    val pagingState = liveData { uiEvents.collect { onUiEvent(it, this) } }

    fun reload() {
        uiEvents.value = Reload
    }

    private suspend fun LiveDataScope<PagingUiState>.loadRubrics() {
        val shop = fetchShop()
        val shopId = shop?.id
        // With no resolvable shop, only a skeleton Loaded state is emitted, and no rubric request
        // is made.
        if (shopId == null) {
            emit(PagingUiState.Loaded(skeletonVisible = true, isInitialLoad = true))
            return
        }

        emit(PagingUiState.Loading(isInitialLoad = true))

        // The request runs on the IO dispatcher with the device's language code, for example "en".
        withContext<Result<PagedResponse<OffersRubricResponse>>>(ioDispatcher) {
            val language = Locale.getDefault().language
            offersInteractor.fetchRubrics(shopId, language)
        }
            .onSuccess { rubricsResponse ->
                val rubrics = rubricsResponse?.items
                this@RubricsFragmentVM.rubrics.value = rubrics.orEmpty()
                // The skeleton stays visible when the response has no items, whether the list is
                // null or empty.
                emit(PagingUiState.Loaded(skeletonVisible = rubrics.isNullOrEmpty(), isInitialLoad = true))
            }
            .onFailure { cause ->
                emit(PagingUiState.Failure(cause))
            }
            .onComplete {
                uiValueOf(null)
                // Resetting to NONE lets the next reload() change the state value again, so it
                // starts a new load.
                uiEvents.value = UiEvent.NONE
            }
    }

    override fun startObservers(owner: LifecycleOwner) {
        observeUpdates()
        loadBusinessInfo()
    }

    private fun observeUpdates() {
        viewModelScope.launch(ioDispatcher) {
            // These updates are collected on the IO dispatcher; onChainUpdate then launches in
            // viewModelScope, whose default is the main dispatcher, so the LiveData values are set
            // on the main thread.
            val chains: Flow<ShopChain?> = shopsInteractor.observeShopChains(isMultiChain, configurator.isChainMode)
            chains.collect { chain -> onChainUpdate(chain) }
        }
    }

    private fun loadBusinessInfo() {
        viewModelScope.launch {
            businessInfo.value = businessDataStore.businessData()
        }
    }

    // Without a chain id the fallback flow is emitted instead.
    private suspend fun FlowCollector<Chain>.chainFlow(chain: ShopChain?) {
        if (chain?.chainId != null) {
            emitAll(shopsInteractor.observeChain(chain.chainId).filterNotNull())
        } else {
            emitAll(fallbackFlow())
        }
    }

    // Without a chain the fallback flow is emitted instead.
    private suspend fun FlowCollector<Shop>.shopFlow(chain: ShopChain?) {
        if (chain != null) {
            emitAll(shopsInteractor.observeShop(chain.shopId).filterNotNull())
        } else {
            emitAll(fallbackFlow())
        }
    }

    private suspend fun onChainUpdate(chain: ShopChain?) {
        // Cancelling first stops the earlier chain's flows from overwriting chain and shop after a
        // switch.
        chainJob?.cancel()
        chainJob = viewModelScope.launch {
            // The inner launch collects the chain alongside the shop, since each collect suspends
            // until its flow ends.
            launch { flow { chainFlow(chain) }.collect { this@RubricsFragmentVM.chain.value = it } }
            flow { shopFlow(chain) }.collect { shop.value = it }
        }
        reload()
    }

    private suspend fun onUiEvent(event: UiEvent, scope: LiveDataScope<PagingUiState>) {
        if (event == UiEvent.NONE) return
        scope.loadRubrics()
    }

    private suspend fun fetchShop(): Shop? {
        // The current shop chain is resolved first and its shopId is used to fetch details; a
        // failed or null step gives null.
        val chainResult: Result<ShopChain?> = shopsInteractor.fetchCurrentShop(isMultiChain, configurator.isChainMode)
        if (chainResult.getOrNull() != null) {
            val shopResult: Result<Shop> = shopsInteractor.fetchShopDetails(chainResult.getOrNull()!!.shopId)
            return shopResult.getOrNull()
        }
        return null
    }
}
