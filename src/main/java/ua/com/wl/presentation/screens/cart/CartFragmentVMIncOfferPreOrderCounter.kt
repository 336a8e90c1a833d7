package ua.com.wl.presentation.screens.cart

import ua.com.wl.dlp.data.db.entities.offer.Offer

/**
 * Only the offer's id reaches the manager. Other Offer fields are not used.
 */
internal suspend fun CartFragmentVM.incOfferPreOrderCounter(
    shopId: Long,
    offer: Offer
) {
    shoppingCartManager.incOfferPreOrderCounter(
        shopId = shopId,
        offerId = offer.id
    )
}
