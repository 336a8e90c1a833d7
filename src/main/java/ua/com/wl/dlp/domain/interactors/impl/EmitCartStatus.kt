/*
 * Computes a shop cart's total price and item count and emits them as a CartStatus on statusFlow.
 * The cart read and both sums run inside one Room transaction, with the sums moved onto
 * dispatcher.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.room.withTransaction
import kotlinx.coroutines.withContext
import ua.com.wl.dlp.core.extensions.dispatcher
import ua.com.wl.dlp.core.extensions.toFloatValue
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType
import ua.com.wl.dlp.data.db.entities.shop.CartStatus

internal suspend fun CartInteractorImpl.emitCartStatus(shopId: Long?) {
    val cartStatus = when (shopId) {
        null -> CartStatus(0f, 0, -1)
        else -> database.withTransaction {
            // A failed fetch falls back to an empty cart, so price and count both come out as
            // zero.
            val cart = fetchCartTransaction(shopId).getOrNull().orEmpty()
            val count = withContext(dispatcher) { countItems(cart) }
            // Sum of each offer's quantity times the price taken from its variant; a weighted
            // offer's quantity is its weight.
            val price = withContext(dispatcher) {
                cart.fold(0f) { acc, it ->
                    acc + it.quantity * when (it.variant?.type) {
                        OfferVariantType.PRODUCT -> it.variant.productPrice.toFloatValue()
                        OfferVariantType.TRADE_ITEM -> it.variant.tradeItemPrice.toFloatValue()
                        else -> 0f
                    }
                }
            }
            CartStatus(price, count, shopId)
        }
    }
    statusFlow.emit(cartStatus)
}
