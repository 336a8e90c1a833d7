/*
 * Adds one unit of an offer to the shop's cart and reports analytics on the first unit added.
 */
package ua.com.wl.presentation.screens.home

import ua.com.wl.dlp.data.db.entities.offer.Offer

internal suspend fun HomeFragmentVM.incOfferPreOrderCounter(
    shopId: Long?,
    offer: Offer
) {
    // A null shopId skips the cart change, but analytics can still fire.
    shopId?.let {
        cartInteractor.incrementCartItem(it, offer.id, offer.cartItemParams)
    }

    if (offer.preOrderCount == 0)
        analytics.trackOfferIncrement(offer.id, offer.name.orEmpty())
}
