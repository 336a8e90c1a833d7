package ua.com.wl.dlp.data.db.entities.offer.paging

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Position of an offer in a rubric's list. key is unique per offer and rubric.
 */
@Entity(tableName = "index_in_rubric")
data class IndexInRubric(
    @PrimaryKey val key: Long,
    val offerId: Long,
    val rubricId: Long,
    val indexInViewPager: Int,
)
