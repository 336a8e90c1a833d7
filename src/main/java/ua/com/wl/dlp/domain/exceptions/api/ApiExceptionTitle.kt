package ua.com.wl.dlp.domain.exceptions.api

import android.content.Context

/**
 * The title shown for a failed server call with this error code: the string resource named
 * API_ERROR_<code> when the app has one, otherwise the code itself, and without a code the
 * platform's alert title.
 */
fun Context.apiExceptionTitle(code: String?): String {
    val id = code?.let { resources.getIdentifier("API_ERROR_$it", "string", packageName) } ?: 0
    return when {
        id != 0 -> getString(id)
        code != null -> code
        else -> getString(android.R.string.dialog_alert_title)
    }
}

@JvmName("apiExceptionTitleOf")
fun apiExceptionTitle(context: Context, code: String?): String = context.apiExceptionTitle(code)
