package ua.com.wl.presentation.views.adapters

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import ua.com.wl.presentation.views.holders.LifecycleBindingViewHolder

/**
 * A paging adapter whose holders bind each loaded item and unbind it when recycled; positions
 * not loaded yet (placeholders) stay unbound.
 */
abstract class RecyclerViewPagingAdapter<T : Any, VH : LifecycleBindingViewHolder<*, T>>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, VH>(diffCallback) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        if (item != null) holder.bind(item) else holder.unbind()
    }

    override fun onViewRecycled(holder: VH) {
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
