/*
 * Suspending query of the offers DAO asking whether this offerId is marked favourite.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class FavouriteCheckBlock(
    private val impl: OffersInteractorImpl,
    private val offerId: Long
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = impl.database.offersDao().isOfferFavourite(offerId)
}
