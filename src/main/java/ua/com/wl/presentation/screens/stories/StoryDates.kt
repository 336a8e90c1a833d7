package ua.com.wl.presentation.screens.stories

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private const val STORY_DATE_PATTERN = "yyyy-MM-dd"
private const val STORY_TIME_PATTERN = "HH:mm"

/**
 * Today's date ("yyyy-MM-dd") and the current time ("HH:mm").
 */
fun getCurrentDateTime(): Pair<String, String> {
    val now = Calendar.getInstance().time
    return SimpleDateFormat(STORY_DATE_PATTERN, Locale.US).format(now) to
        SimpleDateFormat(STORY_TIME_PATTERN, Locale.US).format(now)
}

/**
 * The range a new story is shown in: from today to tomorrow, as "yyyy-MM-dd".
 */
fun getStoryDates(): Pair<String, String> {
    val format = SimpleDateFormat(STORY_DATE_PATTERN, Locale.US)
    val calendar = Calendar.getInstance()
    val startDate = format.format(calendar.time)
    calendar.add(Calendar.DAY_OF_MONTH, 1)
    return startDate to format.format(calendar.time)
}
