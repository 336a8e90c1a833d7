package ua.com.wl.dlp.data.api.responses.auth

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.auth.RegistrationWayEnum
import ua.com.wl.dlp.data.api.responses.embedded.auth.VerificationTypeEnum

/**
 * Answer to the phone-entry step: whether the phone has an account (sign in) or not (sign up),
 * how a new consumer registers, how the phone is verified, how many digits the code has, and the
 * call id of a call-press-number verification. These are the sign-in/sign-up screens' arguments.
 */
data class AuthResponse(
    @SerializedName("is_registered") val isRegistered: Boolean?,
    @SerializedName("registration_way") val registrationWay: RegistrationWayEnum?,
    @SerializedName("verification_type") val verificationType: VerificationTypeEnum?,
    @SerializedName("digit_number") val digitNumber: Int?,
    @SerializedName("call_id") val callId: String?,
)

/**
 * Session tokens returned by sign-in, sign-up and a session refresh.
 */
data class SessionResponse(
    @SerializedName("token") val token: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
)
