/*
 * Shows the bookings list as a lazy column fed by the view model's paged data, collected on
 * pagingCoroutineContext. Each loaded booking becomes a BookingsItem that shares the view model's
 * time-format and shop-chain flags and the NavController, and a spinner row is appended while more
 * pages load.
 */
package ua.com.wl.presentation.screens.bookings

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import io.uployal.galickasvigina.R
import ua.com.wl.presentation.compose.state_screen.isLoadMore
import ua.com.wl.utils.pagingCoroutineContext

@Composable
fun BookingsScreen(
    viewModel: BookingsFragmentVM,
    navController: NavController,
) {
    val pagingData = viewModel.uiState.collectAsLazyPagingItems(pagingCoroutineContext)
    val is12HourFormat = viewModel.is12HourFormat
    val isShopChainSupported = viewModel.isShopChainSupported

    LazyColumn {
        // One row per paging slot, keyed by booking id so rows keep their identity as pages
        // arrive; a slot whose item is still null renders nothing.
        items(
            count = pagingData.itemCount,
            key = pagingData.itemKey { it.id },
        ) { index ->
            pagingData[index]?.let { booking ->
                BookingsItem(
                    item = booking,
                    is12HourFormat = is12HourFormat,
                    isShopChainSupported = isShopChainSupported,
                    navController = navController,
                )
            }
        }

        // Progress indicator while the next page is loading
        if (pagingData.loadState.isLoadMore()) {
            item {
                CircularProgressIndicator(color = colorResource(id = R.color.color_branded))
            }
        }
    }
}
