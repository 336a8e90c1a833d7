/*
 * Reads the shop's cart offers through runQuery inside runInTransaction.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun CartInteractorImpl.fetchCartTransaction(shopId: Long) = runInTransaction {
    runQuery { database.cartDao().getCartOffers(shopId) }
}
