/*
 * Direction from home to a pre-order's screen, passing its id as the "pre_order_id" argument.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.galickasvigina.R

class HomeFragmentDirections private constructor() {
    data class PreOrder(val preOrderId: Long) : NavDirections {
        override val actionId = R.id.preOrder
        override val arguments: Bundle
            get() = Bundle().apply { putLong("pre_order_id", preOrderId) }
    }
}
