package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import ua.com.wl.dlp.data.db.entities.offer.Offer

object OfferDiff {

    /**
     * Offers are the same item when their ids match, and unchanged when all their fields match.
     */
    val callback: DiffUtil.ItemCallback<Offer> = object : DiffUtil.ItemCallback<Offer>() {
        override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean = oldItem == newItem
    }
}
