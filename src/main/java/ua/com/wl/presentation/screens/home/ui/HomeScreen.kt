/*
 * Compose home feed: the shop name, a social-project count, then news, offers and promotions from
 * three paging flows, each drawn as plain rows. The offer + and − buttons go through the adapter's
 * click callbacks, which a side effect points at the view model's pre-order counter methods after
 * every successful composition.
 */
package ua.com.wl.presentation.screens.home.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.asFlow
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.screens.home.HomeFragmentVM
import ua.com.wl.presentation.screens.home.ui.novelties.HomeOffersNoveltiesAdapter
import ua.com.wl.presentation.screens.home.ui.social_projects.SocialProjectCount

@Suppress("UNUSED_PARAMETER")
@Composable
fun HomeScreen(
    vm: HomeFragmentVM, space: Dp, navController: NavController?, navigable: Navigable?, adapter: HomeOffersNoveltiesAdapter
) {
    // SideEffect runs after each committed composition, so the callbacks are reassigned each time.
    // Before the first one they may still be null, and the buttons' safe calls then do nothing.
    SideEffect {
        adapter.onIncrementClick = vm::incOfferPreOrderCounter
        adapter.onDecrementClick = vm::decOfferPreOrderCounter
    }
    // remember keeps one flow per view model, so recomposition does not restart collection;
    // current stays null until the LiveData has a value.
    val current by remember(vm) { vm.currentShopLiveData.asFlow() }.collectAsState(null)
    val projects by vm.socialProjectCount.collectAsState()
    val news = vm.newsFeedPagingData.collectAsLazyPagingItems()
    val offers = vm.shopOffersPagingData.collectAsLazyPagingItems()
    val promotions = vm.promotionsPagingData.collectAsLazyPagingItems()
    val shopId = current?.first?.id
    LazyColumn(contentPadding = PaddingValues(bottom = space)) {
        item { Text(current?.first?.name.orEmpty()) }
        item {
            // NoProjects shows nothing; every other case shows its count.
            when (val p = projects) {
                is SocialProjectCount.ActiveProjects -> Text("${p.count}")
                is SocialProjectCount.FinishedProjects -> Text("${p.count}")
                is SocialProjectCount.HasProjects -> Text("${p.count}")
                SocialProjectCount.NoProjects -> Unit
            }
        }
        // A null item from the paging source is drawn as an empty title.
        items(news.itemCount) { i -> Text(news[i]?.title.orEmpty()) }
        items(offers.itemCount) { i ->
            val offer = offers[i] ?: return@items
            Row {
                Text(offer.name.orEmpty())
                // The current shop id takes precedence; the offer's own shopId is used only while
                // the current shop is unknown.
                Button({ adapter.onDecrementClick?.invoke(offer, shopId ?: offer.shopId) }) { Text("-") }
                Button({ adapter.onIncrementClick?.invoke(offer, shopId ?: offer.shopId) }) { Text("+") }
            }
        }
        items(promotions.itemCount) { i -> Text(promotions[i]?.title.orEmpty()) }
    }
}
