package ua.com.wl.presentation.compose.state_screen

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * True while the next page is loading.
 */
fun CombinedLoadStates.isLoadMore(): Boolean = append is LoadState.Loading
