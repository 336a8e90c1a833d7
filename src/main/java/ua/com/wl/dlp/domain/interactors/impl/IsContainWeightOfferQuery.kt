/*
 * Asks the cart DAO whether the given shop's cart holds a weight offer. It takes a CoroutineScope
 * only to match its function type.
 */
package ua.com.wl.dlp.domain.interactors.impl

import kotlinx.coroutines.CoroutineScope

internal class IsContainWeightOfferQuery(private val impl: CartInteractorImpl, private val shopId: Long) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = impl.database.cartDao().containsWeightOffer(shopId)
}
