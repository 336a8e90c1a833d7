package ua.com.wl.dlp.data.store.proto

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.warnScheduleDataStore: DataStore<Preferences> by preferencesDataStore(name = "warn_schedule")

/**
 * When the consumer was last warned about a shop's working schedule.
 */
class WarnScheduleDataStore(context: Context) {

    val store: DataStore<Preferences> = context.applicationContext.warnScheduleDataStore
}
