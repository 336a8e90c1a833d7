package ua.com.wl.presentation.screens.cart

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.utils.nullFlow

/** Emits the chain of the given shop chain, or the single fallback value when there is none. */
internal suspend fun CartFragmentVM.emitChain(
    flow: FlowCollector<Chain?>,
    shopChain: ShopChain?
) {
    // Unlike emitShop, this checks the nested chain, so a shopChain whose chain is null falls back
    // to the null flow.
    if (shopChain?.chain != null) flow.emitAll(shopAndChain.chainOrNullFlow) else flow.emitAll(nullFlow())
}
