/*
 * Binding adapters that set up a RecyclerView from layout attributes. layoutManager asks a
 * LayoutManagerFactory for a manager for this view. initRecyclerView, also reachable as setup,
 * turns off change animations when the animator is a SimpleItemAnimator and leaves other animators
 * as they are.
 */
package ua.com.wl.presentation.views.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ua.com.wl.presentation.views.helpers.recycler_view.managers.LayoutManagerFactory

object AttrsRecyclerView {

    @JvmStatic
    @BindingAdapter("layoutManager")
    fun setLayoutManager(recyclerView: RecyclerView, factory: LayoutManagerFactory) {
        // The factory gets the RecyclerView itself, so it can use that view's context.
        recyclerView.layoutManager = factory.create(recyclerView)
    }

    /**
     * Turns off the change animation, so an item updated in place (e.g. a counter) does not
     * blink.
     */
    @JvmStatic
    @BindingAdapter("initRecyclerView")
    fun initRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    @JvmStatic
    @BindingAdapter("setup")
    fun setup(recyclerView: RecyclerView) = initRecyclerView(recyclerView)
}
