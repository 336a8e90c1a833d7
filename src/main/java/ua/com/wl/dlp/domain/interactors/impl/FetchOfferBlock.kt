/*
 * Fetches one offer by handing a FetchOfferCachedBlock for the same offerId to the interactor's
 * fetchWithCache.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.offer.Offer

internal class FetchOfferBlock(
    private val impl: OffersInteractorImpl,
    private val offerId: Long
) : suspend () -> Offer {
    override suspend fun invoke(): Offer =
        impl.fetchWithCache(FetchOfferCachedBlock(impl = impl, offerId = offerId))
}
