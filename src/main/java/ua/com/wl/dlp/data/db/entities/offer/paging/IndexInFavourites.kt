package ua.com.wl.dlp.data.db.entities.offer.paging

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Position of an offer in the favourites list.
 */
@Entity(tableName = "index_in_favourites")
data class IndexInFavourites(
    @PrimaryKey val offerId: Long,
    val indexInViewPager: Int,
)
