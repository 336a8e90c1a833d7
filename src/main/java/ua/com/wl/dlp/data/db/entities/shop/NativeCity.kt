package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Marks a city as native.
 */
@Entity(tableName = "native_cities")
data class NativeCity(
    @PrimaryKey val cityId: Long,
)
