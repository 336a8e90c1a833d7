/*
 * Fetches the cart row for a shop and offer by wrapping them in a FetchCartBlock and running it
 * through impl.execute.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Cart

internal class FetchCartAction(private val impl: CartInteractorImpl, private val shopId: Long, private val offerId: Long) : suspend () -> Cart? {
    override suspend operator fun invoke(): Cart? = impl.execute(FetchCartBlock(impl, shopId, offerId))
}
