/*
 * Loads one offer locally by handing an OfferFromDaoBlock for the same offerId to the interactor's
 * loadLocal.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.offer.Offer

internal class LocalOfferBlock(
    private val impl: OffersInteractorImpl,
    private val offerId: Long
) : suspend () -> Offer {
    override suspend fun invoke(): Offer =
        impl.loadLocal(OfferFromDaoBlock(impl = impl, offerId = offerId))
}
