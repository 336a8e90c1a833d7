package ua.com.wl.dlp.data.api.errors

import com.google.gson.annotations.SerializedName

/**
 * The body of a failed request: {"code": "WRONG_PASSWORD", "message": "..."}.
 */
data class ErrorResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
)
