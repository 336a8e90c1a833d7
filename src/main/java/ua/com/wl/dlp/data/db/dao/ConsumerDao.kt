/*
 * Reads and writes the single stored profile and rank; the observe queries return flows that emit
 * again whenever their table changes.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.consumer.rank.Rank

@Dao
interface ConsumerDao {

    @Query("SELECT * FROM profile LIMIT 1")
    suspend fun getProfile(): Profile?

    @Query("SELECT * FROM profile LIMIT 1")
    fun observeProfile(): Flow<Profile?>

    /**
     * Replaces only a row with the same id; a profile with another id adds a second row, and the
     * LIMIT 1 reads then return just one of them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfile(profile: Profile)

    @Update
    suspend fun updateProfile(profile: Profile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRank(rank: Rank)

    @Query("DELETE FROM rank")
    suspend fun deleteRank()

    @Query("SELECT * FROM rank LIMIT 1")
    suspend fun getRank(): Rank?

    @Query("SELECT * FROM rank LIMIT 1")
    fun observeRank(): Flow<Rank?>
}
