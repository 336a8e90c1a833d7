package ua.com.wl.presentation.screens.stories

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.data.api.responses.consumer.referral.ConsumerReferralsResponse

@RunWith(RobolectricTestRunner::class)
class SimilarStoryTest {

    @Test
    fun storedReferralsAreReadBackByIdSoOnlyNewOnesCount() {
        val stored = listOf(ConsumerReferralsResponse(12, "Anna"), ConsumerReferralsResponse(15, "Bob"))
            .toSimilarStory()

        val ids = stored.toSimilarStoryIds()
        assertEquals(setOf(12L, 15L), ids.keys)

        val fresh = mapOf(15L to "Bob", 20L to "Cleo").filter { !ids.containsKey(it.key) }
        assertEquals("Cleo", fresh.toSimilarStoryFormat())
    }
}
