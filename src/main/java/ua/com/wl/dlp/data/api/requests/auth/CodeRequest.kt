package ua.com.wl.dlp.data.api.requests.auth

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to send a verification code to the phone.
 */
data class CodeRequest(
    @SerializedName("phone") val phone: String?,
) {
    class Builder {
        var phone: String? = null
    }
}
