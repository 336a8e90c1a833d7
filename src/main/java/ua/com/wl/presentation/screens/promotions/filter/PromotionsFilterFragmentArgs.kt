/*
 * Passes the promotion filter to the filter screen in a bundle under the key filter, and reads it
 * back.
 */
package ua.com.wl.presentation.screens.promotions.filter

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** Arguments of promotionsFilter (res/navigation/nav_graph_main.xml). */
data class PromotionsFilterFragmentArgs(val filter: PromotionsFilter) : NavArgs {
    fun toBundle() = bundleOf("filter" to filter)

    companion object {
        // A bundle with no filter falls back to PromotionsFilter().
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            PromotionsFilterFragmentArgs(BundleCompat.getParcelable(bundle, "filter", PromotionsFilter::class.java) ?: PromotionsFilter())
    }
}
