/*
 * Converts List<String> values to and from JSON text for Room columns, using one shared Gson
 * instance.
 */
package ua.com.wl.dlp.data.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores string lists as JSON arrays.
 */
class Converters {

    @TypeConverter
    fun fromStringList(value: List<String>?): String? = value?.let { gson.toJson(it) }

    /**
     * The TypeToken keeps the element type, so Gson yields a List<String>. Null text gives a null
     * list.
     */
    @TypeConverter
    fun toStringList(value: String?): List<String>? =
        value?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }

    private companion object {
        val gson = Gson()
    }
}
