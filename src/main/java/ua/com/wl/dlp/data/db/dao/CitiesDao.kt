/*
 * Stores cities and the consumer's native city, which is kept twice: as a row in native_cities and
 * as the isNative flag on cities. setNativeCity writes both inside one transaction, so the
 * native_cities checks and the isNative filter of pagingCities agree; writing only one of them
 * lets the two disagree.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ua.com.wl.dlp.data.db.entities.shop.City
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CitiesDao {

    @Query("SELECT EXISTS(SELECT 1 FROM cities WHERE id = :id)")
    abstract suspend fun hasCity(id: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM cities WHERE id = :id)")
    abstract suspend fun isCityExists(id: Long): Boolean

    @Query("SELECT * FROM cities WHERE id = :id")
    abstract suspend fun getCity(id: Long): City?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCity(city: City)

    @Update
    abstract suspend fun updateCity(city: City)

    @Query("SELECT EXISTS(SELECT 1 FROM native_cities WHERE cityId = :cityId)")
    abstract suspend fun isNativeCitySet(cityId: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM native_cities WHERE cityId = :cityId)")
    abstract suspend fun isNativeCityExists(cityId: Long): Boolean

    @Query("INSERT OR IGNORE INTO native_cities (cityId) VALUES (:cityId)")
    abstract suspend fun insertNativeCity(cityId: Long)

    @Query("DELETE FROM native_cities")
    abstract suspend fun clearNativeCities()

    /**
     * Sets isNative to 1 on the matching city and 0 on every other one; for cityId 5, city 5 gets
     * 1 and city 7 gets 0, and an id with no stored city clears them all.
     */
    @Query("UPDATE cities SET isNative = (id = :cityId)")
    abstract suspend fun markNativeCity(cityId: Long)

    @Query("SELECT * FROM cities ORDER BY name")
    abstract fun observeCities(): Flow<List<City>>

    /**
     * Null when no native row is set or when its city is not stored.
     */
    @Query("SELECT c.* FROM cities c INNER JOIN native_cities n ON n.cityId = c.id LIMIT 1")
    abstract suspend fun getNativeCity(): City?

    /** Cities whose name contains query, native ones only when nativeOnly is true. */
    @Query("SELECT * FROM cities WHERE (:nativeOnly = 0 OR isNative = 1) AND name LIKE '%' || :query || '%' ORDER BY name")
    abstract fun pagingCities(nativeOnly: Boolean, query: String): PagingSource<Int, City>

    /** Makes this city the only native city. */
    @Transaction
    open suspend fun setNativeCity(cityId: Long) {
        // Clearing first makes the following insert leave cityId as the only native_cities row.
        clearNativeCities()
        insertNativeCity(cityId)
        markNativeCity(cityId)
    }
}
