/*
 * Compose cart for the current shop. It lists the view model's offers with their pre-order counts,
 * opens an offer, and changes counts and clears the cart through suspend calls launched in a
 * remembered coroutine scope.
 */
package ua.com.wl.presentation.screens.cart

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import io.uployal.galickasvigina.R
import kotlinx.coroutines.launch
import ua.com.wl.presentation.Navigable

@Suppress("UNUSED_PARAMETER")
@Composable
fun CartScreen(vm: CartFragmentVM, navController: NavController?, navigable: Navigable?) {
    val scope = rememberCoroutineScope()
    val shop by vm.shop.collectAsState()
    val offers by vm.offers.collectAsState()
    val status by vm.status.collectAsState(null)
    // Until the shop is known the screen draws nothing; after that, shopId feeds every action
    // below.
    val shopId = shop?.id ?: return
    LazyColumn {
        item { Text(shop?.name.orEmpty()) }
        items(offers, key = { it.id }) { offer ->
            Row {
                Button({ navController?.navigate(CartFragmentDirections.Offer(offer.id, shopId)) }) { Text(offer.name.orEmpty()) }
                Button({ scope.launch { vm.decOfferPreOrderCounter(shopId, offer) } }) { Text("-") }
                Text("${offer.preOrderCount}")
                Button({ scope.launch { vm.incOfferPreOrderCounter(shopId, offer) } }) { Text("+") }
            }
        }
        // Shows the status price only when the status belongs to this shop, and 0 otherwise, so a
        // status left over from another shop shows 0.0.
        item { Text("${status?.takeIf { it.shopId == shopId }?.price ?: 0f}") }
        // Clearing applies to this shop's cart, identified by the shopId read above.
        item { Button({ scope.launch { vm.clearCart(shopId) } }) { Text(stringResource(R.string.cart_clear)) } }
    }
}
