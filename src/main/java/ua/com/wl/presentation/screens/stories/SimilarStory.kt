package ua.com.wl.presentation.screens.stories

import org.json.JSONObject
import ua.com.wl.dlp.data.api.responses.consumer.referral.ConsumerReferralsResponse

// The "your friend is with you" story keeps its referrals as a JSON object from id to name, e.g.
// {"12":"Anna","15":"Bob"}, so that referrals it already shows can be told from new ones.

fun List<ConsumerReferralsResponse>.toSimilarStory(): String =
    JSONObject().apply { forEach { put(it.id().toString(), it.name().orEmpty()) } }.toString()

/**
 * The referrals stored by [toSimilarStory], by id; empty when the text is not such a story.
 */
fun String.toSimilarStoryIds(): Map<Long, String?> {
    val json = try {
        JSONObject(this)
    } catch (e: org.json.JSONException) {
        return emptyMap()
    }
    return json.keys().asSequence()
        .mapNotNull { key -> key.toLongOrNull()?.let { it to json.optString(key) } }
        .toMap()
}

/**
 * The names as the story shows them: "Anna, Bob".
 */
fun Map<Long, String?>.toSimilarStoryFormat(): String =
    values.filterNot { it.isNullOrBlank() }.joinToString(", ")
