/*
 * Suspending lookup that reads the offer with this offerId straight from the offers DAO.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.offer.Offer

internal class OfferFromDaoBlock(
    private val impl: OffersInteractorImpl,
    private val offerId: Long
) : suspend () -> Offer {
    override suspend fun invoke(): Offer = impl.database.offersDao().getOfferById(offerId)
}
