/*
 * Exposes the cart's shop, chain, offers and status, all derived from one observed shop-chain
 * value. Each derived flow switches with flatMapLatest whenever that value changes. When there is
 * no shop chain, it falls back to null or an empty list. The shop, chain and offers properties
 * re-collect these flows through the emit helpers and hold the latest value as StateFlows started
 * eagerly in viewModelScope.
 */
package ua.com.wl.presentation.screens.cart

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.utils.nullFlow

class CartFragmentVM(
    val shoppingCartManager: CartInteractor,
    shopsInteractor: ShopsInteractor,
    configurator: Configurator,
) : StatelessFragmentViewModel(null) {

    class ShopAndChain(val shopOrNullFlow: Flow<Shop?>, val chainOrNullFlow: Flow<Chain?>)

    class CartOffers(val offersFlow: Flow<List<Offer>>)

    /**
     * hasChains() and isChainMode are read once, at construction.
     */
    private val shopChain = shopsInteractor.observeShopChains(shopsInteractor.hasChains(), configurator.isChainMode)

    /**
     * Declared above shop, chain and offers because their eager collectors read shopAndChain and
     * cartOffers, so these must already be initialised.
     */
    val shopAndChain = ShopAndChain(
        shopChain.flatMapLatest { it?.let { chain -> shopsInteractor.observeShop(chain.shopId) } ?: nullFlow() },
        shopChain.flatMapLatest { it?.chainId?.let(shopsInteractor::observeChain) ?: nullFlow() },
    )

    val cartOffers = CartOffers(
        shopChain.flatMapLatest { it?.let { chain -> shoppingCartManager.observeCartOffers(chain.shopId) } ?: flowOf(emptyList()) }
    )

    /**
     * Starts as null and keeps collecting for the whole life of viewModelScope, even without
     * subscribers.
     */
    val shop = shopChain.transformLatest { emitShop(this, it) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val chain = shopChain.transformLatest { emitChain(this, it) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts as an empty list until the first offers arrive.
     */
    val offers = shopChain.transformLatest { emitOffers(this, it) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val status = shoppingCartManager.updates
}
