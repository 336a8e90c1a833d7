/*
 * Keeps the stored story of type YOUR_FRIEND_IS_WITH_YOU in step with the consumer's referrals.
 * With no such story, a new one is inserted listing every referral, with fixed date and time
 * strings. Otherwise only referrals whose ids are missing from the stored image content count. If
 * the stored date and time match the current ones, they are added to the story's count and text.
 * If not, the story restarts with just them and takes the current date and time.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import ua.com.wl.dlp.data.api.responses.consumer.referral.ConsumerReferralsResponse
import ua.com.wl.dlp.data.db.entities.embedded.story.StoryType
import ua.com.wl.dlp.data.db.entities.story.Story
import ua.com.wl.presentation.screens.stories.getCurrentDateTime
import ua.com.wl.presentation.screens.stories.toSimilarStory
import ua.com.wl.presentation.screens.stories.toSimilarStoryFormat
import ua.com.wl.presentation.screens.stories.toSimilarStoryIds

internal suspend fun ConsumerReferralsAssistant.processConsumerReferrals(
        consumerReferrals: List<ConsumerReferralsResponse>
) {
    val dao = database.storiesDao()
    val currentStory = dao.getStoryByType(StoryType.YOUR_FRIEND_IS_WITH_YOU.getValue())
    val similarStory = consumerReferrals.toSimilarStory()
    currentStory?.let { story ->
        val (date, time) = getCurrentDateTime()
        // If the story has no image content, oldReferralsIds is null, the filter below keeps
        // nothing and the story is left unchanged.
        val oldReferralsIds = story.storyImageContent?.toSimilarStoryIds()
        val newReferralsMap = consumerReferrals.associate { it.id() to it.name() }
        // Only referrals not yet shown in the stored story
        val newReferrals = newReferralsMap.filter { oldReferralsIds?.containsKey(it.key) == false }

        if (newReferrals.isNotEmpty()) {
            val newReferralText = newReferrals.toSimilarStoryFormat()
            val newReferralCount = newReferrals.count()

            if (story.date == date && story.time == time) {
                // The image content is replaced with the full current referral list, not only the
                // new referrals.
                database.storiesDao().insert(story.copy(
                    count = story.count + newReferralCount,
                    content = story.content + ", $newReferralText",
                    storyImageContent = similarStory
                ))
            } else {
                database.storiesDao().insert(story.copy(
                    count = newReferralCount,
                    content = newReferralText,
                    storyImageContent = similarStory,
                    date = date,
                    time = time
                ))
            }
        }
    } ?: database.storiesDao().insert(Story(
        type = StoryType.YOUR_FRIEND_IS_WITH_YOU,
        count = consumerReferrals.count(),
        content = similarStory,
        storyImageContent = similarStory,
        date = "2000-01-01",
        time = "2000-01-02"
    ))
}
