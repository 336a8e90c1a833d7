/*
 * Turns each swipe-to-refresh gesture into a coroutine, launched in the given fragment's
 * lifecycleOwnerScope, that calls refreshRetail on that fragment.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import ua.com.wl.core.extensions.lifecycle.lifecycleOwnerScope

class PromotionsRetailRefreshListener(
    val retailFragment: PromotionsRetailFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        retailFragment.lifecycleOwnerScope.launch {
            refreshRetail(retailFragment)
        }
    }
}
