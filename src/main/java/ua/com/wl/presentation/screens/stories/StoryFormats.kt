package ua.com.wl.presentation.screens.stories

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ua.com.wl.dlp.data.api.responses.consumer.referral.ConsumerReferralsResponse

private const val DATE_FORMAT = "yyyy-MM-dd"
private const val TIME_FORMAT = "HH:mm"
private const val ID_SEPARATOR = ":"
private const val ITEM_SEPARATOR = ";"

/** Today's date and the time now, as stored on a story. */
fun getCurrentDateTime(): Pair<String, String> {
    val now = Date()
    return SimpleDateFormat(DATE_FORMAT, Locale.US).format(now) to SimpleDateFormat(TIME_FORMAT, Locale.US).format(now)
}

/** The period a new story is shown in: from today to a week later. */
fun getStoryDates(): Pair<String, String> {
    val format = SimpleDateFormat(DATE_FORMAT, Locale.US)
    val calendar = Calendar.getInstance()
    val start = format.format(calendar.time)
    calendar.add(Calendar.DAY_OF_YEAR, 7)
    return start to format.format(calendar.time)
}

/** The referrals as "id:name;id:name", the form toSimilarStoryIds reads back. */
fun List<ConsumerReferralsResponse>.toSimilarStory(): String =
    joinToString(ITEM_SEPARATOR) { "${it.id()}$ID_SEPARATOR${it.name().orEmpty()}" }

fun String.toSimilarStoryIds(): Map<Long, String> = split(ITEM_SEPARATOR)
    .mapNotNull { item ->
        val id = item.substringBefore(ID_SEPARATOR).toLongOrNull() ?: return@mapNotNull null
        id to item.substringAfter(ID_SEPARATOR, "")
    }.toMap()

/** The names, comma separated, as shown in the story text. */
fun Map<Long, String?>.toSimilarStoryFormat(): String = values.filterNotNull().joinToString(", ")
