/*
 * Deletes the given shop's cart items through deleteCartItems within runInTransaction.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun CartInteractorImpl.deleteCartTransaction(shopId: Long) = runInTransaction {
    database.deleteCartItems(shopId)
}
