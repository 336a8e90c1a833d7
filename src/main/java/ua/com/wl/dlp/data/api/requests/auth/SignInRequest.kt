package ua.com.wl.dlp.data.api.requests.auth

import com.google.gson.annotations.SerializedName

/**
 * Signs in with the phone and either the received SMS code or the call id.
 */
data class SignInRequest(
    @SerializedName("phone") val phone: String?,
    @SerializedName("sms_code") val smsCode: String?,
    @SerializedName("call_id") val callId: String?,
) {
    class Builder {
        var phone: String? = null
        var smsCode: String? = null
        var callId: String? = null
    }
}
