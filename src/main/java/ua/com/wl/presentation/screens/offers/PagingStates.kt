/*
 * Glue between paging adapters and fragments: it maps load states to PagingUiState, builds a
 * vertical RecyclerView, and binds a paging flow to an adapter while the view is started.
 */
package ua.com.wl.presentation.screens.offers

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ua.com.wl.core.di.dagger.FragmentInjector
import ua.com.wl.presentation.screens.PagingUiState

/**
 * Only the refresh state counts. Loading and Loaded carry whether the list is empty, so a refresh
 * finishing with 0 items gives Loaded(true, true); append and prepend errors are not reported.
 */
fun CombinedLoadStates.toPagingUiState(itemCount: Int): PagingUiState = when (val state = refresh) {
    is LoadState.Loading -> PagingUiState.Loading(itemCount == 0)
    is LoadState.Error -> PagingUiState.Failure(state.error)
    else -> PagingUiState.Loaded(itemCount == 0, true)
}

/**
 * The application must implement FragmentInjector, or the cast fails.
 */
fun Fragment.inject(context: Context) = (context.applicationContext as FragmentInjector).inject(this)

/** A vertical list showing [adapter]. */
fun pagedList(context: Context, adapter: RecyclerView.Adapter<*>) =
    RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }

/** Submits [pages] to [adapter] and reports its paging state while the view is started. */
fun <T : Any> Fragment.bindPaging(pages: Flow<PagingData<T>>, adapter: PagingDataAdapter<T, *>, onState: (PagingUiState) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Both collections stop when the view drops below STARTED and restart when it returns.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest drops a submission still in progress when a newer PagingData arrives.
            launch { pages.collectLatest(adapter::submitData) }
            // itemCount is read at the moment each load state arrives.
            adapter.loadStateFlow.collect { onState(it.toPagingUiState(adapter.itemCount)) }
        }
    }
}
