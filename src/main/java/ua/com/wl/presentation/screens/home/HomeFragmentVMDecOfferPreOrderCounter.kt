/*
 * Removes one unit of an offer from the shop's cart and reports analytics when the last unit goes.
 */
package ua.com.wl.presentation.screens.home

import ua.com.wl.dlp.data.db.entities.offer.Offer

internal suspend fun HomeFragmentVM.decOfferPreOrderCounter(
    shopId: Long?,
    offer: Offer
) {
    // A null shopId skips the cart change, but the analytics check below still runs.
    shopId?.let {
        cartInteractor.decrementCartItem(it, offer.id, offer.cartItemParams)
    }

    // This reads the offer value passed in by the caller.
    if (offer.preOrderCount == 1)
        analytics.trackOfferDecrement(offer.id, offer.name.orEmpty())
}
