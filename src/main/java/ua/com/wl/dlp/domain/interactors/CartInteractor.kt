package ua.com.wl.dlp.domain.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Cart
import ua.com.wl.dlp.data.db.entities.shop.CartStatus
import ua.com.wl.dlp.domain.Result

interface CartInteractor {

  val updates: SharedFlow<CartStatus>

  fun observeCartItem(shopId: Long, offerId: Long): Flow<Cart?>

  /**
   * shopId may be null here, unlike in the other cart methods.
   */
  fun refreshCartStatus(shopId: Long?)

  /**
   * quantity is a nullable Float, so fractional amounts fit.
   */
  suspend fun incrementCartItem(shopId: Long, offerId: Long, quantity: Float?): Result<Unit>

  suspend fun decrementCartItem(shopId: Long, offerId: Long, quantity: Float?): Result<Unit>

  /** The offers in the shop's cart, each with its quantity as preOrderCount. */
  fun observeCartOffers(shopId: Long): Flow<List<Offer>>

  /** Removes every line of the shop's cart; other shops' carts stay. */
  suspend fun clearCart(shopId: Long): Result<Unit>
}
