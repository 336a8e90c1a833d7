/*
 * Binds paged promotions to item rows. Each row shows the title and description and passes the
 * whole promotion to the click handler on a tap. DiffUtil treats rows with the same id as the same
 * item and redraws a row only when the promotion is not equal to the old one.
 */
package ua.com.wl.presentation.screens.promotions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.uployal.galickasvigina.R
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.dlp.databinding.ItemPromotionBinding

class PromotionsAdapter(private val onClick: (PromotionResponse) -> Unit) :
    PagingDataAdapter<PromotionResponse, PromotionsAdapter.Holder>(Diff) {

    class Holder(val binding: ItemPromotionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_promotion, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItem returns null for a placeholder that has not loaded yet, and binding is then
         * skipped.
         */
        val item = getItem(position) ?: return
        holder.binding.firstTextView.text = item.title
        holder.binding.secondTextView.text = item.description
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<PromotionResponse>() {
        /**
         * A matching id marks the same row, so an updated promotion changes in place instead of
         * being removed and added again.
         */
        override fun areItemsTheSame(oldItem: PromotionResponse, newItem: PromotionResponse) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PromotionResponse, newItem: PromotionResponse) = oldItem == newItem
    }
}
