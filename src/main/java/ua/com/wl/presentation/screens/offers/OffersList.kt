/*
 * Builds an OffersAdapter for a fragment from one injected bundle of dependencies. Row clicks
 * navigate to the offer screen with the cart enabled. The + and − buttons call inc and dec, which
 * by default change the cart item in the fragment's lifecycle scope.
 */
package ua.com.wl.presentation.screens.offers

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor

/** What an offer list's adapter and its cart buttons need. */
class OffersListDeps @Inject constructor(
    val configurator: Configurator,
    val consumerInteractor: ConsumerInteractor,
    val shopsInteractor: ShopsInteractor,
    val businessDataStore: BusinessDataStore,
    val cartInteractor: CartInteractor,
)

/** An offers adapter whose + and − change the pre-order cart and whose rows open the offer. */
fun Fragment.offersAdapter(
    deps: OffersListDeps,
    inc: (Long, Offer) -> Unit = { shopId, offer -> lifecycleScope.launch { deps.cartInteractor.incrementCartItem(shopId, offer.id, offer.cartItemParams) } },
    dec: (Long, Offer) -> Unit = { shopId, offer -> lifecycleScope.launch { deps.cartInteractor.decrementCartItem(shopId, offer.id, offer.cartItemParams) } },
) = OffersAdapter(deps.configurator, deps.consumerInteractor, deps.shopsInteractor, deps.businessDataStore).apply {
    // A null shop id is sent as 0L in the arguments.
    onOfferClick = { offer, shopId ->
        findNavController().navigate(R.id.offer, bundleOf("offer_id" to offer.id, "shop_id" to (shopId ?: 0L), "is_cart_enabled" to true))
    }
    // Without a shop id the tap does nothing, so inc and dec are always given a real id.
    onIncrementClick = { offer, shopId -> shopId?.let { inc(it, offer) } }
    onDecrementClick = { offer, shopId -> shopId?.let { dec(it, offer) } }
}
