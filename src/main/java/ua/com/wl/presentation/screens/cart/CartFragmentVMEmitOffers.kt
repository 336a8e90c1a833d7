package ua.com.wl.presentation.screens.cart

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.ShopChain

/** Emits the offers for the given shop chain; emits nothing when there is none. */
internal suspend fun CartFragmentVM.emitOffers(
    flow: FlowCollector<List<Offer>>,
    shopChain: ShopChain?
) {
    // With no shopChain the collector receives no value at all, not an empty list, so consumers
    // waiting for a first list keep waiting.
    if (shopChain != null) flow.emitAll(cartOffers.offersFlow) else flow.emitAll(emptyFlow())
}
