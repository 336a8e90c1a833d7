/*
 * Feeds a collector with the selected shop's promotions, ordered by descending percent, or with
 * emptyPagingFlow() when promotions should not be shown.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.data.properties.Template
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.utils.emptyPagingFlow
import ua.com.wl.utils.pagerConfig

internal suspend fun FlowCollector<PagingData<PromotionResponse>>.emitChainPromotions(
    vm: HomeFragmentVM, promotionsInteractor: PromotionsInteractor, chain: ShopChain?
) {
    // Promotions are paged only if all four checks pass: a shop id, the HORECA template, the
    // DLP_SHOW_PROMOTIONS flag with true as its default, and the business config's promotions
    // switch; && short-circuits, so the business config is read only after the first three pass.
    emitAll(
        if (chain?.shopId != null && vm.template == Template.HORECA && vm.configurator.getBoolean("DLP_SHOW_PROMOTIONS", true) && vm.businessDataStore.getBusinessConfig().isPromotionsEnabled())
            promotionsInteractor.pagePromotions(
                PromoSource.SHOP, chain.shopId, null, null, orderBy = PromoOrderBy.PERCENT_DESC, config = pagerConfig()
            ).cachedIn(vm.viewModelScope)
        else emptyPagingFlow()
    )
}
