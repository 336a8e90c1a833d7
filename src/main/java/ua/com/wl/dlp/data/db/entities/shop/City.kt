package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A city. isNative marks the consumer's own city.
 */
@Entity(tableName = "cities")
data class City(
    @PrimaryKey val id: Long,
    val name: String? = null,
    val isNative: Boolean = false,
)
