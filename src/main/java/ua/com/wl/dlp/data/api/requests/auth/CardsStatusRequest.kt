package ua.com.wl.dlp.data.api.requests.auth

import com.google.gson.annotations.SerializedName

/**
 * Asks how many loyalty cards the phone has, proven by the SMS code or the password.
 */
data class CardsStatusRequest(
    @SerializedName("phone") val phone: String?,
    @SerializedName("sms_code") val smsCode: String?,
    @SerializedName("password") val password: String?,
) {
    class Builder {
        var phone: String? = null
        var smsCode: String? = null
        var password: String? = null
    }
}
