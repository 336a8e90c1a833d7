package ua.com.wl.dlp.data.db.entities.consumer.profile

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in consumer. There is one row at most.
 */
@Entity(tableName = "profile")
data class Profile(
    @PrimaryKey val id: Long,
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val cityId: Long? = null,
    val policyVersion: String? = null,
    val balance: Float? = null,
    val balanceText: String? = null,
)

/**
 * True when cityId is the profile's city. A missing profile has no native city.
 */
fun Profile?.isNativeCity(cityId: Long): Boolean = this?.cityId == cityId

@JvmName("isNativeCityOf")
fun isNativeCity(profile: Profile?, cityId: Long): Boolean = profile.isNativeCity(cityId)
