/*
 * Looks stories up by type, either as a single value or as a flow that emits again when the
 * stories table changes; insert and insertStory are the same REPLACE insert.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ua.com.wl.dlp.data.db.entities.story.Story
import kotlinx.coroutines.flow.Flow

@Dao
interface StoriesDao {

    /**
     * Null when no story has this type.
     */
    @Query("SELECT * FROM stories WHERE type = :type")
    suspend fun getStoryByType(type: String): Story?

    @Query("SELECT * FROM stories WHERE type = :type")
    fun observeStoryByType(type: String): Flow<Story?>

    /** Inserts the story, replacing the stored story of the same type. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(story: Story)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStory(story: Story)
}
