package ua.com.wl.dlp.data.api.requests.feedback

import com.google.gson.annotations.SerializedName

/**
 * A message from the consumer to the business, with where to answer and the app version.
 */
data class FeedbackRequest(
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("message") val message: String,
    @SerializedName("app_version") val appVersion: String?,
)
