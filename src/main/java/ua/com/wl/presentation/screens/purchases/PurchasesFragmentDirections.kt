/*
 * Builds navigation actions for the order, pre-order and rate-order destinations, each carrying a
 * single Long argument in a Bundle. The constructor is private, so instances are made only through
 * the companion functions.
 */
package ua.com.wl.presentation.screens.purchases

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.galickasvigina.R

class PurchasesFragmentDirections private constructor() {
  companion object {
    /**
     * Despite the function name, the parameter is stored under "rate_id", the same key RateOrder
     * uses; the two actions differ only in their action id.
     */
    fun toOrder(rateId: Long): NavDirections = Order(rateId)
    fun toPreOrder(preOrderId: Long): NavDirections = PreOrder(preOrderId)
    fun toRateOrder(rateId: Long): NavDirections = RateOrder(rateId)
  }

  private data class Order(val rateId: Long) : NavDirections {
    override val actionId: Int
      get() = R.id.order

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so changes made by a caller do not carry over to
        // later reads.
        val bundle = Bundle()
        bundle.putLong("rate_id", this.rateId)
        return bundle
      }
  }

  private data class PreOrder(val preOrderId: Long) : NavDirections {
    override val actionId: Int
      get() = R.id.preOrder

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        bundle.putLong("pre_order_id", this.preOrderId)
        return bundle
      }
  }

  private data class RateOrder(val rateId: Long) : NavDirections {
    override val actionId: Int
      get() = R.id.rateOrder

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        bundle.putLong("rate_id", this.rateId)
        return bundle
      }
  }
}
