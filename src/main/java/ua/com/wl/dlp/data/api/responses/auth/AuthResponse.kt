package ua.com.wl.dlp.data.api.responses.auth

import com.google.gson.annotations.SerializedName

/**
 * Session tokens returned by sign-in and sign-up.
 */
data class AuthResponse(
    @SerializedName("token") val token: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
)
