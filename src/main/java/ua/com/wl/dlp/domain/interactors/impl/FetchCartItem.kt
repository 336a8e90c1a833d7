/*
 * Looks up the single cart entry that matches both the shop and the offer, through cartDao.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun CartInteractorImpl.fetchCartItem(shopId: Long, offerId: Long) =
    database.cartDao().getCartItem(shopId, offerId)
