/*
 * Draws the purchases screen. A post-registration guest sees a message and a sign-in button.
 * Everyone else sees one list with pre-orders first and orders after them, both from the view
 * model's paging flows. The order count and refresh error are written back into the view model
 * when they change. Tapping a row opens that pre-order or order, and an unrated order shows five
 * buttons that rate it from 1 to 5.
 */
package ua.com.wl.presentation.screens.purchases

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import io.uployal.galickasvigina.R
import ua.com.wl.presentation.screens.auth.AuthActivity

@Composable
fun PurchasesScreen(
    vm: PurchasesFragmentVM,
    navController: NavController,
    isPostRegistration: Boolean,
) {
    // The guest branch returns early, so no paging flow is collected for a guest.
    if (isPostRegistration) {
        val context = LocalContext.current
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.purchases_guest))
            // Signs out first, then starts AuthActivity without clearing the task.
            Button(onClick = {
                vm.signOut()
                context.startActivity(Intent(context, AuthActivity::class.java))
            }) { Text(stringResource(R.string.purchases_sign_in)) }
        }
        return
    }
    val orders = vm.ordersPagingData.collectAsLazyPagingItems()
    val preOrders = vm.preOrdersPagingData.collectAsLazyPagingItems()
    // Only the orders' refresh state counts as an error; pre-order load errors are not shown.
    val error = orders.loadState.refresh is LoadState.Error
    // Keyed on count and error, so the view model is updated when either changes, not on every
    // recomposition.
    LaunchedEffect(orders.itemCount, error) {
        vm.orderCount.value = orders.itemCount
        vm.error.value = error
    }
    LazyColumn {
        if (error) item { Text(stringResource(R.string.UNKNOWN_ERROR), Modifier.padding(16.dp)) }
        // The prefix keeps pre-order keys apart from order keys in the same LazyColumn; a
        // placeholder that has not loaded draws nothing.
        items(preOrders.itemCount, key = preOrders.itemKey { "pre_order_${it.orderId}" }) { index ->
            preOrders[index]?.let { preOrder ->
                Text(
                    stringResource(R.string.purchases_pre_order, preOrder.dateTime.orEmpty()),
                    Modifier.fillMaxWidth().clickable { navController.navigate(PurchasesFragmentDirections.toPreOrder(preOrder.orderId)) }
                        .padding(16.dp),
                )
            }
        }
        items(orders.itemCount, key = orders.itemKey { it.id }) { index ->
            orders[index]?.let { order ->
                Column(Modifier.fillMaxWidth().clickable { navController.navigate(PurchasesFragmentDirections.toOrder(order.id)) }.padding(16.dp)) {
                    // A missing number or shop name shows as empty text, and a missing total as 0.
                    Text(stringResource(R.string.purchases_order, order.number.orEmpty(), order.shopName.orEmpty(), order.totalPrice ?: 0f))
                    Text(order.createdAt.orEmpty())
                    val rate = order.rate
                    // A rated order shows its rating; otherwise buttons 1 through 5 call rateOrder
                    // with that number.
                    if (rate != null) Text(stringResource(R.string.purchases_rated, rate))
                    else Row { (1..5).forEach { TextButton(onClick = { vm.rateOrder(order.id, it) }) { Text("★$it") } } }
                }
            }
        }
    }
}
