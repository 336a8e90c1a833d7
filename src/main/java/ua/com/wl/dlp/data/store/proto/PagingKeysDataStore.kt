package ua.com.wl.dlp.data.store.proto

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

private val Context.pagingKeysDataStore: DataStore<Preferences> by preferencesDataStore(name = "paging_keys")

/**
 * The next page to load of each remotely paged list, by list name.
 */
class PagingKeysDataStore(context: Context) {

    private val store = context.applicationContext.pagingKeysDataStore

    suspend fun getKey(list: String): Int? = store.data.first()[intPreferencesKey(list)]

    /** Stores the next page of the list; null means the list is complete. */
    suspend fun setKey(list: String, page: Int?) {
        store.edit { prefs ->
            val key = intPreferencesKey(list)
            if (page == null) prefs.remove(key) else prefs[key] = page
        }
    }
}
