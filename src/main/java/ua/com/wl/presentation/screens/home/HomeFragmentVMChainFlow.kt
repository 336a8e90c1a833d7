/*
 * Forwards the observed chain of the selected shop into a collector, falling back to emptyFlow()
 * whenever the chain or its chain id is null.
 */
package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.utils.emptyFlow

internal suspend fun FlowCollector<Chain?>.emitChain(vm: HomeFragmentVM, chain: ShopChain?) {
    emitAll(chain?.chainId?.let { vm.shopsInteractor.observeChain(it) } ?: emptyFlow())
}
