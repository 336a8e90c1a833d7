package ua.com.wl.dlp.data.api.requests.auth

import com.google.gson.annotations.SerializedName

/**
 * The phone-entry step: asks how the phone goes on (sign in or sign up, and how it is verified).
 * The server sends the first code with its answer.
 */
data class AuthRequest(
    @SerializedName("phone") val phone: String?,
)

/** Renews a session with its refresh token. */
data class RefreshSessionRequest(
    @SerializedName("phone") val phone: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
)
