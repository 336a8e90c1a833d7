package ua.com.wl.dlp.data.api.requests.auth

import com.google.gson.annotations.SerializedName

/**
 * Signs in with a phone number and password.
 */
data class AuthRequest(
    @SerializedName("phone") val phone: String?,
    @SerializedName("password") val password: String?,
)
