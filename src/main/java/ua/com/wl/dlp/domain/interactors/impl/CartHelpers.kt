package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Cart
import ua.com.wl.dlp.data.db.entities.shop.CartOffer

/** Runs a cart step and answers its own result, not a Result. */
internal suspend fun <T> CartInteractorImpl.execute(block: suspend () -> T): T = block()

internal suspend fun <T> CartInteractorImpl.runInTransaction(block: suspend () -> T) = runInTransaction(database, block)

internal suspend fun CartInteractorImpl.fetchCartQuery(shopId: Long, offerId: Long): Cart? = fetchCartItem(shopId, offerId)

/** A weighted line counts as one item, any other line as its quantity. */
internal fun countItems(cartOffers: List<CartOffer>): Int =
    cartOffers.sumOf { if (it.isWeighted) 1 else it.quantity.toInt() }

internal fun CartInteractorImpl.decPreOrderCounterBlock(shopId: Long, offerId: Long, offerWeight: Float?): suspend () -> Unit =
    { database.cartDao().decrementCartItem(shopId, offerId, offerWeight) }

internal fun CartInteractorImpl.deleteCartAction(shopId: Long): suspend () -> Unit = { deleteCartCleanup(shopId) }
