/*
 * Feeds a collector with paged offers drawn from the selected shop, or with emptyPagingFlow() when
 * the chain or its shop id is null.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.utils.emptyPagingFlow
import ua.com.wl.utils.pagerConfig

internal suspend fun FlowCollector<PagingData<Offer>>.emitChainOffers(vm: HomeFragmentVM, chain: ShopChain?) {
    // OffersSource.SHOP ties the query to chain.shopId, and cachedIn holds the pages in the view
    // model's scope for later collectors.
    emitAll(
        if (chain?.shopId != null)
            vm.offersInteractor.pageOffers(OffersSource.SHOP, chain.shopId, -1, 1, pagerConfig())
                .cachedIn(vm.viewModelScope)
        else
            emptyPagingFlow()
    )
}
