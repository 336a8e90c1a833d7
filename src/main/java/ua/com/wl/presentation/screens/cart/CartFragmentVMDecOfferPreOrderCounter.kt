package ua.com.wl.presentation.screens.cart

import ua.com.wl.dlp.data.db.entities.offer.Offer

/**
 * Only the offer's id reaches the manager. Other Offer fields are not used.
 */
internal suspend fun CartFragmentVM.decOfferPreOrderCounter(
    shopId: Long,
    offer: Offer
) {
    shoppingCartManager.decOfferPreOrderCounter(
        shopId = shopId,
        offerId = offer.id
    )
}
