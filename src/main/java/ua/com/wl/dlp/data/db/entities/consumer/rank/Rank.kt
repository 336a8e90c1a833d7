package ua.com.wl.dlp.data.db.entities.consumer.rank

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import ua.com.wl.dlp.data.db.entities.embedded.consumer.rank.RankPermissions
import ua.com.wl.dlp.data.db.entities.embedded.consumer.rank.RankSelectionCriteria

/**
 * The consumer's current rank. It is stored under id 0, so there is one row at most.
 */
@Entity(tableName = "rank")
data class Rank(
    @PrimaryKey val id: Long,
    val rankId: Long,
    val logoId: Int?,
    val bonusAccountName: String?,
    val description: String?,
    val imageUrl: String?,
    val name: String?,
    val isActive: Boolean,
    val isCurrent: Boolean,
    val isAchieved: Boolean,
    val isLast: Boolean,
    @Embedded(prefix = "permissions_") val permissions: RankPermissions,
    @Embedded(prefix = "criteria_") val selectionCriteria: RankSelectionCriteria,
    /** The pre-order rule of the rank; null when the rank gives no pre-order. */
    val preOrderRule: String? = null,
)
