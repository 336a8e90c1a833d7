/*
 * Opens one private preferences file, app_preferences, readable only by this app, for other
 * classes to read and write through preferences.
 */
package ua.com.wl.data.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences file.
 */
class AppPreferences(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    private companion object {
        const val NAME = "app_preferences"
    }
}
