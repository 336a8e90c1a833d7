/*
 * Turns shop-chain emissions into observed chains, cancelling the previous observation on each new
 * emission.
 */
package ua.com.wl.presentation.screens.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.utils.defaultFlow

internal fun MainActivityVM.flatMapChains(
    chains: Flow<ShopChain?>
): Flow<Chain?> = chains.flatMapLatest { shopChain ->
    shopChain?.chainId?.let { id -> shopsInteractor.observeChain(id) } ?: defaultFlow()
}
