/*
 * Data-binding adapters that map a PagingUiState onto views. A ComposeView shows a centred spinner
 * only during the initial load. A RecyclerView is hidden on error or empty. pagingUiState is an
 * alias for recyclerState, so both attribute names behave alike.
 */
package ua.com.wl.presentation.views.binding

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.com.wl.presentation.screens.PagingUiState

object AttrsPagingUiState {

    /**
     * Shows a progress indicator in [view] during the first load, and nothing otherwise.
     */
    @JvmStatic
    @BindingAdapter("composeState")
    fun bindComposeState(view: ComposeView, state: PagingUiState?) {
        // Any state other than an initial Loading, including null or a later Loading, gives false,
        // hiding the view.
        val initialLoad = state is PagingUiState.Loading && state.isInitialLoad
        view.visibility = if (initialLoad) View.VISIBLE else View.GONE
        // Content is reset on every binding, so it is emptied too when the view goes, not only
        // hidden.
        view.setContent {
            if (initialLoad) {
                Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    /**
     * Shows the list unless it has failed or loaded empty, when the error or empty stub takes its
     * place.
     */
    @JvmStatic
    @BindingAdapter("recyclerState")
    fun bindRecyclerState(view: RecyclerView, state: PagingUiState?) {
        // A null state leaves the list visible.
        val hidden = state != null && (state.isError || state.isEmpty)
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("pagingUiState")
    fun setPagingUiState(view: RecyclerView, state: PagingUiState?) = bindRecyclerState(view, state)
}
