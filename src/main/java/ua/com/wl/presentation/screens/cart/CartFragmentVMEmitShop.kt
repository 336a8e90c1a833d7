package ua.com.wl.presentation.screens.cart

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.utils.nullFlow

/** Emits the shop of the given shop chain, or the single fallback value when there is none. */
internal suspend fun CartFragmentVM.emitShop(
    flow: FlowCollector<Shop?>,
    shopChain: ShopChain?
) {
    // shopChain only selects the source and is not passed on. emitAll suspends until the chosen
    // flow completes.
    if (shopChain != null) flow.emitAll(shopAndChain.shopOrNullFlow) else flow.emitAll(nullFlow())
}
