/*
 * Yields a lambda that builds a new database PagingSource of promo offers on every call, narrowed
 * to one shop when the source is SHOP.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingSource
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.interactors.OffersSource

@Suppress("TestFunctionName")
private fun PromoOffersPagingSourceFactory(
    source: OffersSource,
    impl: OffersInteractorImpl,
    sourceId: Long?
): () -> PagingSource<Int, Offer> {
    return {
        when (source) {
            OffersSource.SHOP -> {
                // A null sourceId with SHOP throws when the lambda runs, not when the factory is
                // built.
                impl.database.offersDao().promoOffersByShop(sourceId!!)
            }
            else -> impl.database.offersDao().promoOffers()
        }
    }
}
