package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chain of shops. At most one chain is current.
 */
@Entity(tableName = "chains")
data class Chain(
    @PrimaryKey val id: Long,
    val name: String? = null,
    val imageUrl: String? = null,
    val isCurrent: Boolean = false,
)
