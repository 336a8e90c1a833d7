package ua.com.wl.dlp.domain.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface CartInteractor {

  val updates: SharedFlow<*>

  fun observeCartItem(shopId: Long, offerId: Long): Flow<*>

  /**
   * shopId may be null here, unlike in the other cart methods.
   */
  fun removeCartItem(shopId: Long?)

  /**
   * quantity is a nullable Float, so fractional amounts fit.
   */
  suspend fun updateCartItem(shopId: Long, offerId: Long, quantity: Float?): Any?

  suspend fun addCartItem(shopId: Long, offerId: Long, quantity: Float?): Any?
}
