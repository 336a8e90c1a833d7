package ua.com.wl.dlp.data.db.entities.offer.paging

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Position of an offer in the novelties list.
 */
@Entity(tableName = "index_in_novelties")
data class IndexInNovelties(
    @PrimaryKey val offerId: Long,
    val indexInViewPager: Int,
)
