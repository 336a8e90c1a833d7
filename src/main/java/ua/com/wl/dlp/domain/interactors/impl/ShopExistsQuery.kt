/*
 * Reports through the shops DAO whether a shop with the given id is stored.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class ShopExistsQuery(private val impl: CartInteractorImpl, private val shopId: Long) : suspend () -> Boolean {
    override suspend operator fun invoke(): Boolean = impl.database.shopsDao().hasShop(shopId)
}
