/*
 * Holds the nullable reason sent as JSON when the profile is deleted.
 */
package ua.com.wl.dlp.data.api.requests.auth

import com.google.gson.annotations.SerializedName

data class DeleteProfileRequest(
    @SerializedName("reason") val reason: String?,
)
