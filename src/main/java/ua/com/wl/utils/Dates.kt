package ua.com.wl.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val DATE_PATTERN = "yyyy-MM-dd"

fun currentCalendar(): Calendar = Calendar.getInstance()

/**
 * The date as "yyyy-MM-dd", e.g. "2024-03-08".
 */
fun formatDate(date: Date): String = dateFormat(DATE_PATTERN, Locale.US).format(date)

/**
 * A non-lenient format for [pattern]; a null [locale] means the default one.
 */
fun dateFormat(pattern: String, locale: Locale?): DateFormat =
    SimpleDateFormat(pattern, locale ?: Locale.getDefault()).apply { isLenient = false }

/**
 * A parsed date and time; [date] is null when the text could not be parsed.
 */
class DateTime(val date: Date?) {

    /**
     * True when the moment is now or later; false when it has passed or is unknown.
     */
    fun nowOrAfter(): Boolean = date?.let { !it.before(Date()) } ?: false
}

/**
 * Parses [value] with [format], then with [pattern] in the US locale.
 */
fun parseDateTime(pattern: String, value: String, format: DateFormat): DateTime {
    val date = listOf(format, dateFormat(pattern, Locale.US)).firstNotNullOfOrNull {
        try {
            it.parse(value)
        } catch (e: ParseException) {
            null
        }
    }
    return DateTime(date)
}

/**
 * True from December 15 to January 15 inclusive.
 */
fun isNewYearPeriod(): Boolean {
    val calendar = currentCalendar()
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    return when (calendar.get(Calendar.MONTH)) {
        Calendar.DECEMBER -> day >= 15
        Calendar.JANUARY -> day <= 15
        else -> false
    }
}
