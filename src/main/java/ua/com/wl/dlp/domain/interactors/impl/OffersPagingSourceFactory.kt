/*
 * Paging factory that builds a new favourites PagingSource on every call, filtered by shop only
 * for SHOP.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingSource
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.interactors.OffersSource

internal class OffersPagingSourceFactory(
    private val source: OffersSource,
    private val impl: OffersInteractorImpl,
    private val sourceId: Long?
) : () -> PagingSource<Int, Offer> {
    override fun invoke(): PagingSource<Int, Offer> = when (source) {
        // SHOP requires a non-null sourceId, or this throws NullPointerException; other sources
        // ignore sourceId.
        OffersSource.SHOP -> impl.database.offersDao().pagingSourceFavouritesByShop(sourceId!!)
        else -> impl.database.offersDao().pagingSourceFavourites()
    }
}
