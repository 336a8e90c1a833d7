/*
 * Factories that build a RecyclerView layout manager when asked, as the layoutManager binding
 * adapter does. verticalLinearLayout gives a top-to-bottom list that is not reversed.
 */
package ua.com.wl.presentation.views.helpers.recycler_view.managers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates a layout manager for a given RecyclerView.
 */
fun interface LayoutManagerFactory {
    fun create(recyclerView: RecyclerView): RecyclerView.LayoutManager
}

object LayoutManagers {

    /**
     * Every create call builds a fresh manager, as a layout manager can be attached to only one
     * RecyclerView.
     */
    fun verticalLinearLayout(): LayoutManagerFactory = LayoutManagerFactory { recyclerView ->
        LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    }
}
