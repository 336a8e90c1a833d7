/*
 * Describes the navigation action from the cart to an offer. It packs the offer id, the shop id
 * and two flags into the argument bundle under fixed keys.
 */
package ua.com.wl.presentation.screens.cart

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.galickasvigina.R

/**
 * The private constructor leaves only the nested Offer action and the companion usable.
 */
class CartFragmentDirections private constructor() {
    /**
     * Unless set, the cart flag defaults to off and pre-order to allowed.
     */
    data class Offer(
        val offerId: Long,
        val shopId: Long,
        val isCartEnabled: Boolean = false,
        val isPreOrderAllowed: Boolean = true
    ) : NavDirections {
        override val actionId = R.id.offer
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("offer_id", this@Offer.offerId)
                putLong("shop_id", this@Offer.shopId)
                putBoolean("is_cart_enabled", isCartEnabled)
                putBoolean("is_pre_order_allowed", isPreOrderAllowed)
            }
    }

    companion object
}
