package ua.com.wl.dlp.data.db.entities.shop

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A city. isNative marks the consumer's own city. Parcelable, so a picked city can be handed back
 * through a screen's saved state.
 */
@Parcelize
@Entity(tableName = "cities")
data class City(
    @PrimaryKey val id: Long,
    val name: String,
    val isNative: Boolean = false,
) : Parcelable
