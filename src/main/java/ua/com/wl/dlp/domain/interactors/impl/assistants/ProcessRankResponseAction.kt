/*
 * Turns an optional rank response into the stored rank, keeps the NEW_RANK story in step with the
 * rank's logo id, and then reports the outcome as a rank event. invoke builds a Rank from the
 * response and its permissions, together with the given next-rank criteria. It reads the rank
 * stored before this response, then deletes or inserts. Events are sent only after all database
 * writes are done.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.data.db.entities.consumer.rank.Rank
import ua.com.wl.dlp.data.db.entities.embedded.consumer.rank.RankPermissions
import ua.com.wl.dlp.data.db.entities.embedded.consumer.rank.RankSelectionCriteria
import ua.com.wl.dlp.data.db.entities.embedded.story.StoryType
import ua.com.wl.dlp.data.db.entities.story.Story
import ua.com.wl.dlp.domain.interactors.events.ConsumerEvents
import ua.com.wl.presentation.screens.stories.getStoryDates

internal class ProcessRankResponseAction(
    private val rankResponse: RankResponse?,
    private val nextRankCriteria: RankSelectionCriteria,
    private val rankAssistant: RankAssistant,
) {

    suspend operator fun invoke() {
        val database = rankAssistant.database

        // The safe call gives null when there is no response, and that null picks the delete
        // branch below. Inside with, the permission fields are read without qualification.
        val newRank = rankResponse?.run {
            with(permissions) {
                Rank(
                    0,
                    rankId,
                    logoId,
                    bonusAccountName,
                    description,
                    imageUrl,
                    name,
                    isActive,
                    isCurrent,
                    isAchieved,
                    isLast,
                    RankPermissions(
                        bonusPercent,
                        canPayWithBonuses,
                        canUseOffers,
                        canUsePromoCodes,
                        canMakeOrders,
                        canLeaveFeedback,
                        maxBonusPaymentPercent,
                    ),
                    nextRankCriteria,
                )
            }
        }
        // Read before the insert or delete below, so it is the rank stored before this response.
        val lastSavedRank = database.consumerDao().getRank()
        if (newRank == null) {
            database.consumerDao().deleteRank()
        } else {
            database.consumerDao().insertRank(newRank)

            // The dates are only used when an existing story is refreshed.
            val (startDate, endDate) = getStoryDates()
            val newRankStory = database.storiesDao().getStoryByType(StoryType.NEW_RANK.value)
            val logoId = newRank.logoId
            if (logoId != null) {
                if (newRankStory != null) {
                    // The story is refreshed only when its eventId parses to a smaller number. For
                    // example, a stored "3" with logoId 5 becomes "5" with fresh dates, while
                    // logoId 3 leaves it untouched. A null eventId also leaves it untouched, and a
                    // non-numeric one makes toInt throw NumberFormatException.
                    if (newRankStory.eventId?.let { logoId > it.toInt() } == true) {
                        database.storiesDao().insertStory(
                            newRankStory.copy(
                                eventId = logoId.toString(),
                                startDate = startDate,
                                endDate = endDate,
                            ),
                        )
                    }
                } else {
                    // With no NEW_RANK story yet, one is created with count 1 and the logo id as
                    // eventId. It uses fixed dates instead of getStoryDates.
                    database.storiesDao().insertStory(
                        Story(
                            type = StoryType.NEW_RANK,
                            count = 1,
                            eventId = logoId.toString(),
                            logoId = null,
                            startDate = "2000-01-01",
                            endDate = "2000-01-02",
                        ),
                    )
                }
            }
        }

        // A response with the same rankId as the previously stored one sends no event. For
        // example, stored 4 and received 4 stay silent, while stored 4 and received 5 send
        // RankEvent(5).
        if (newRank == null) {
            rankAssistant.onEvent(ConsumerEvents.RanksEvent.NoRankEvent)
        } else if (newRank.rankId != lastSavedRank?.rankId) {
            rankAssistant.onEvent(ConsumerEvents.RanksEvent.RankEvent(newRank.rankId))
        }
    }
}
