package ua.com.wl.dlp.data.db.entities.offer.paging

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Position of an offer in the promos list.
 */
@Entity(tableName = "index_in_promos")
data class IndexInPromos(
    @PrimaryKey val offerId: Long,
    val indexInViewPager: Int,
)
