/*
 * Builds the sign-up JSON body either directly or through signUpRequest, which fills a mutable
 * Builder inside a lambda and then copies its five fields into the immutable request.
 */
package ua.com.wl.dlp.data.api.requests.auth

import com.google.gson.annotations.SerializedName

/**
 * Registers the phone in a city, proven by the SMS code or the password.
 */
data class SignUpRequest(
    @SerializedName("city_id") val cityId: Long?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("sms_code") val smsCode: String?,
    @SerializedName("invite_code") val inviteCode: String?,
) {
    class Builder {
        var cityId: Long? = null
        var phone: String? = null
        var password: String? = null
        var smsCode: String? = null
        var inviteCode: String? = null

        /**
         * Any field the lambda never sets stays null in the built request.
         */
        fun build() = SignUpRequest(cityId, phone, password, smsCode, inviteCode)
    }
}

fun signUpRequest(block: SignUpRequest.Builder.() -> Unit): SignUpRequest = SignUpRequest.Builder().apply(block).build()
