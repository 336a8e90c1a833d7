/*
 * Binds the offers search screen to a SearchOffersFragmentVM and shows or hides its list and its
 * three included stub layouts. A bitmask of pending changes connects the parts: onFieldChange,
 * setVariable and invalidateAll set bits under a lock, and executeBindings takes the mask, clears
 * it and rewrites only the views whose masks match. The query and paging-state LiveData are
 * re-registered on each matching pass, so their changes feed back as new bits. The included
 * bindings share the lifecycle owner and the rebind, and they are executed after the parent has
 * set their visibility and state.
 */
package ua.com.wl.dlp.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import io.uployal.galickasvigina.R

import ua.com.wl.presentation.screens.PagingUiState

import ua.com.wl.presentation.screens.offers.search.SearchOffersFragmentVM
import ua.com.wl.presentation.views.binding.AttrsPagingUiState
import ua.com.wl.presentation.views.binding.AttrsRecyclerView
import ua.com.wl.presentation.views.helpers.recycler_view.managers.LayoutManagers

/**
 * The supertype receives the slots that mapBindings filled. Slots 0 to 2 are this layout's tagged
 * views, 3 to 5 are the included layouts, and 6 is the view found by id through viewIdIndexes.
 */
class FragmentSearchOffersBindingImpl private constructor(
    component: DataBindingComponent?, view: View, bindings: Array<Any?>
) : FragmentSearchOffersBinding(
    component, view, bindings[6] as View?, bindings[5] as LayoutStubSearchOffersBinding, bindings[2] as RecyclerView,
    bindings[1] as ComposeView, bindings[0] as FrameLayout
) {

    /**
     * Seven slots match the size given to includedLayouts and the highest index, 6, in
     * viewIdIndexes.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 7, includedLayouts, viewIdIndexes)
    )

    /**
     * These include bindings are kept here rather than in the supertype, and init assigns them
     * from slots 3 and 4.
     */
    @JvmField
    val layoutStubErrorList: LayoutStubErrorListBinding
    @JvmField
    val layoutStubEmptySearch: LayoutStubEmptySearchBinding

    /**
     * Starts at -1 only until init runs; invalidateAll() then replaces it with 0x10.
     */
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Each include must be registered as contained before the first invalidateAll(), because that
     * call resets the includes and the first pass executes them.
     */
    init {
        setContainedBinding(layoutStubSearchOffers)
        layoutStubErrorList = bindings[3] as LayoutStubErrorListBinding
        setContainedBinding(layoutStubErrorList)
        layoutStubEmptySearch = bindings[4] as LayoutStubEmptySearchBinding
        setContainedBinding(layoutStubEmptySearch)
        offersRecyclerView.tag = null
        cartSpaceView.tag = null
        composeView.tag = null

        // Tags are cleared on the bound views before setRootTag(view) and the first invalidateAll().
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Marks a full rebind. Bit 0x10 is in every mask that executeBindings() tests, so the next pass rewrites
     * every view and runs the one-time RecyclerView setup. The included bindings are reset too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        layoutStubErrorList.invalidateAll()
        layoutStubEmptySearch.invalidateAll()
        layoutStubSearchOffers.invalidateAll()
        requestRebind()
    }

    /**
     * Pending work in any include counts, so a caller waiting on this binding also waits for the
     * stub layouts.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (layoutStubErrorList.hasPendingBindings()) {
            return true
        }
        if (layoutStubEmptySearch.hasPendingBindings()) {
            return true
        }
        if (layoutStubSearchOffers.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * LiveData registrations are observed only while a lifecycle owner is set, so the owner is
     * passed to every include as well.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        layoutStubErrorList.setLifecycleOwner(owner)
        layoutStubEmptySearch.setLifecycleOwner(owner)
        layoutStubSearchOffers.setLifecycleOwner(owner)
    }

    /**
     * Maps a registration slot to its dirty bit: slot 1 to 0x2 for paging state, 2 to 0x4 for the
     * query, 3 to 0x8 for the view model, and 0 to 0x1. Only fieldId 0 marks a change; any other
     * field returns false and schedules nothing.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    true
                } else {
                    false
                }
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Only variable id 11 is accepted. Any other id returns false and leaves the flags unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            11 -> {
                val viewModel = variable as SearchOffersFragmentVM?
                updateRegistration(3, viewModel)
                this.viewModel = viewModel
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                notifyPropertyChanged(11)
                requestRebind()
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun executeBindings() {
        // Copies and clears the flags in one locked step, so a change that arrives during binding
        // sets a fresh bit and starts another pass.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        var pagingState: PagingUiState? = null
        var searchStubVisibility = View.GONE
        var emptySearchVisibility = View.GONE
        var listVisibility = View.GONE
        var errorVisibility = View.GONE

        // 0x1e is 0x2 | 0x4 | 0x8 | 0x10: the paging state (slot 1), the query (slot 2), the view
        // model and a full rebind. Slot 0, the included search-offers binding, changes nothing here.
        if (dirtyFlags and 0x1eL != 0L) {
            // Reading through a null viewModel leaves pagingState null, which also unregisters
            // slots 1 and 2.
            val pagingStateData = viewModel?.pagingState
            updateLiveDataRegistration(1, pagingStateData)
            pagingState = pagingStateData?.value
            val queryData = viewModel?.query
            updateLiveDataRegistration(2, queryData)
            // A null, empty or whitespace-only query counts as no query.
            val hasQuery = !queryData?.value.isNullOrBlank()
            searchStubVisibility = if (hasQuery) View.GONE else View.VISIBLE
            // For example, a query of "cake" with an empty paging state shows both the list and
            // the empty-search stub. A blank query shows only the search stub.
            emptySearchVisibility = if (hasQuery && pagingState?.isEmpty == true) View.VISIBLE else View.GONE
            listVisibility = if (hasQuery) View.VISIBLE else View.GONE
            errorVisibility = if (pagingState?.isError == true) View.VISIBLE else View.GONE
        }

        if (dirtyFlags and 0x1eL != 0L) {
            layoutStubSearchOffers.setVisibility(searchStubVisibility)
            layoutStubEmptySearch.setVisibility(emptySearchVisibility)
            offersRecyclerView.visibility = listVisibility
            cartSpaceView.visibility = View.GONE
        }
        // 0x1a is 0x2 | 0x8 | 0x10, so a change to the query alone does not push error state.
        // listVisibility is still computed, because 0x1a lies within 0x1e.
        if (dirtyFlags and 0x1aL != 0L) {
            layoutStubErrorList.setUiState(pagingState)
            layoutStubErrorList.setVisibility(errorVisibility)
            // The paging state reaches the RecyclerView only while it is visible, that is, only
            // when a query is present.
            if (listVisibility == View.VISIBLE) AttrsPagingUiState.setPagingUiState(offersRecyclerView, pagingState)
        }
        // Only a full rebind sets 0x10, so the layout manager and setup are applied at
        // construction and after each invalidateAll().
        if (dirtyFlags and 0x10L != 0L) {
            AttrsRecyclerView.setLayoutManager(
                offersRecyclerView,
                LayoutManagers.verticalLinearLayout()
            )
            AttrsRecyclerView.setup(offersRecyclerView)
        }

        // The includes run after their visibility and ui state have been set above.
        executeBindingsOn(layoutStubErrorList)
        executeBindingsOn(layoutStubEmptySearch)
        executeBindingsOn(layoutStubSearchOffers)
    }

    companion object {
        /**
         * Registers the three included layouts of root view 0 in slots 3, 4 and 5, in the same
         * order as their names and layout ids.
         */
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)

        init {
            includedLayouts.setIncludes(
                0,
                arrayOf("layout_stub_error_list", "layout_stub_empty_search", "layout_stub_search_offers"),
                intArrayOf(3, 4, 5),
                intArrayOf(R.layout.layout_stub_error_list, R.layout.layout_stub_empty_search, R.layout.layout_stub_search_offers)
            )
        }

        /**
         * Gives cart_space_view slot 6, which the constructor passes to the supertype as a
         * nullable View.
         */
        @JvmField
        val viewIdIndexes = SparseIntArray().apply {
            put(R.id.cart_space_view, 6)
        }
    }

}
