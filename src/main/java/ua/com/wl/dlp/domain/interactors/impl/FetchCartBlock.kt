/*
 * Reads the cart row for a shop and offer through impl.fetchCartQuery, and passes a null result
 * straight through.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Cart

internal class FetchCartBlock(private val impl: CartInteractorImpl, private val shopId: Long, private val offerId: Long) : suspend () -> Cart? {
    override suspend operator fun invoke(): Cart? = impl.fetchCartQuery(shopId, offerId)
}
