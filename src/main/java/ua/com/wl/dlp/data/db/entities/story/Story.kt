package ua.com.wl.dlp.data.db.entities.story

import androidx.room.Entity
import androidx.room.PrimaryKey
import ua.com.wl.dlp.data.db.entities.embedded.story.StoryType

/**
 * A story shown to the consumer. There is one story per type. count is how many items (or shows)
 * it holds, content its text, eventId the event it was made for, and startDate/endDate the period
 * it is shown in.
 */
@Entity(tableName = "stories")
data class Story(
    @PrimaryKey val type: StoryType,
    val count: Int = 0,
    val content: String? = null,
    val storyImageContent: String? = null,
    val date: String? = null,
    val time: String? = null,
    val eventId: String? = null,
    val logoId: Int? = null,
    val startDate: String? = null,
    val endDate: String? = null,
)
