/*
 * Hands the interactor's checkThenLoad a favourite check as pre and a local database lookup as
 * fallback, both bound to this offerId.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.offer.Offer

internal class FetchOfferCachedBlock(
    private val impl: OffersInteractorImpl,
    private val offerId: Long
) : suspend () -> Offer {
    override suspend fun invoke(): Offer = impl.checkThenLoad(
        pre = FavouriteCheckBlock(impl = impl, offerId = offerId),
        fallback = LocalOfferBlock(impl = impl, offerId = offerId)
    )
}
