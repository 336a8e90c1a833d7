/*
 * Builds the handler that opens the screen matching a tapped notification's type. The returned
 * lambda must be called with a NavController and navigates through one or more destinations in
 * list order, passing the notification extras on to most of them. Afterwards it always removes
 * every observer the activity holds on liveNavController.
 */
package ua.com.wl.presentation.screens.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import io.uployal.galickasvigina.R
import ua.com.wl.core.extensions.navigation.navigate
import ua.com.wl.core.extensions.navigation.navigateBack

/**
 * notificationType picks the destination, and clickAction refines it for the reward, QR and
 * notification types. For example, type show_coupon with extras hands coupons then coupon, plus
 * those extras, to the navigate extension.
 */
internal fun routeAction(
    notificationType: String?,
    extras: Bundle?,
    clickAction: String?,
    liveNavController: LiveData<NavController>,
    activity: AppCompatActivity,
): (NavController) -> Unit = { navController ->
    try {
        // A null or unknown type matches no branch, so nothing navigates, but the finally block
        // still removes the observers.
        when (notificationType) {
            "show_news_item" -> {
                navController.navigate(
                    listOf(
                        R.id.newsFeed,
                        R.id.article
                    ),
                    extras
                )
            }
            "bonuses_reward", "cash_back" -> {
                // A block or unblock action only pops back. Any other action, including null,
                // opens transaction history without arguments.
                when (clickAction) {
                    "YOU_BLOCKED", "YOU_UNBLOCKED" -> navController.navigateBack()
                    else -> navController.navigate(listOf(R.id.transactionsHistory), null)
                }
            }
            "show_shop" -> {
                navController.navigate(
                    listOf(
                        R.id.action_global_establishments,
                        R.id.shop
                    ),
                    extras
                )
            }
            "show_offer" -> {
                navController.navigate(listOf(R.id.offer), extras)
            }
            "show_pre_order" -> {
                navController.navigate(listOf(R.id.preOrder), extras)
            }
            "show_charity" -> {
                navController.navigate(
                    listOf(
                        R.id.socialProjects,
                        R.id.socialProjectDetail
                    ),
                    extras
                )
            }
            "show_promotion" -> {
                navController.navigate(listOf(R.id.promotion), extras)
            }
            "shop_reward", "show_qr_code" -> {
                // Same rule as the bonuses branch: block or unblock pops back, and everything else
                // opens transaction history.
                when (clickAction) {
                    "YOU_BLOCKED", "YOU_UNBLOCKED" -> navController.navigateBack()
                    else -> navController.navigate(listOf(R.id.transactionsHistory), null)
                }
            }
            "show_coupon" -> {
                navController.navigate(
                    listOf(
                        R.id.coupons,
                        R.id.coupon
                    ),
                    extras
                )
            }
            "new_order" -> {
                navController.navigate(listOf(R.id.rateOrder), extras)
            }
            "campaign_refsys_bonuses" -> {
                navController.navigate(listOf(R.id.transactionsHistory), null)
            }
            "show_notification" -> {
                // Only the NOTIFICATIONS_CATEGORY action navigates. Any other click action for
                // this type leaves the current screen unchanged.
                when (clickAction) {
                    "NOTIFICATIONS_CATEGORY" ->
                        navController.navigate(listOf(R.id.action_global_notifications_history), null)
                }
            }
            "rank_reached" -> {
                navController.navigate(listOf(R.id.ranks), null)
            }
            "friend_invitation" -> {
                navController.navigate(listOf(R.id.inviteFragment), null)
            }
        }
    } finally {
        // This runs even when navigation throws, so the activity's observers are removed on every
        // path while the exception still propagates.
        liveNavController.removeObservers(activity)
    }
}
