/*
 * Increments the pre-order counter for one offer in one shop's cart through the cart DAO and
 * returns its Long result.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class CartInsertQuery(private val impl: CartInteractorImpl, private val shopId: Long, private val offerId: Long, private val offerWeight: Float?) : suspend () -> Long {
    override suspend operator fun invoke(): Long = impl.database.cartDao().incPreOrderCounter(shopId, offerId, offerWeight)
}
