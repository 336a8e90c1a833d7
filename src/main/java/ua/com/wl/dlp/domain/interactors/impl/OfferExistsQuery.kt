/*
 * Reports through the offers DAO whether an offer with the given id is stored.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class OfferExistsQuery(private val impl: CartInteractorImpl, private val offerId: Long) : suspend () -> Boolean {
    override suspend operator fun invoke(): Boolean = impl.database.offersDao().hasOffer(offerId)
}
