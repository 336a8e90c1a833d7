package ua.com.wl.dlp.data.db.entities.offer.paging

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Position of an offer in the search list.
 */
@Entity(tableName = "index_in_search")
data class IndexInSearch(
    @PrimaryKey val offerId: Long,
    val indexInViewPager: Int,
)
