/*
 * Forwards the observed shop of the selected chain into a collector, falling back to emptyFlow()
 * when the shop id is null.
 */
package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.utils.emptyFlow

internal suspend fun FlowCollector<Shop?>.emitChainShop(vm: HomeFragmentVM, chain: ShopChain?) {
    emitAll(chain?.shopId?.let { vm.shopsInteractor.observeShop(it) } ?: emptyFlow())
}
