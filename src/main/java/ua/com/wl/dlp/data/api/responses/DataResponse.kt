package ua.com.wl.dlp.data.api.responses

import com.google.gson.annotations.SerializedName

/**
 * The envelope of most server responses: {"data": ...}.
 */
data class DataResponse<T>(
    @SerializedName("data") val data: T,
) {
    val payload: T get() = data
}
