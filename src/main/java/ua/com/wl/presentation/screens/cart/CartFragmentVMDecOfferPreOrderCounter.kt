package ua.com.wl.presentation.screens.cart

import ua.com.wl.dlp.data.db.entities.offer.Offer

/**
 * Only the offer's id and its cart step reach the manager.
 */
internal suspend fun CartFragmentVM.decOfferPreOrderCounter(
    shopId: Long,
    offer: Offer
) {
    shoppingCartManager.decrementCartItem(
        shopId = shopId,
        offerId = offer.id,
        quantity = offer.cartItemParams
    )
}
