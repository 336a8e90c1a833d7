package ua.com.wl.dlp.data.api.requests.consumer.profile

import com.google.gson.annotations.SerializedName

/**
 * A partial profile update: only the fields that are set are sent.
 */
data class ProfileRequest(
    @SerializedName("city_id") val cityId: Long? = null,
    @SerializedName("policy_version") val policyVersion: String? = null,
    @SerializedName("card_number") val cardNumber: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("fcm_token") val fcmToken: String? = null,
) {
    class Builder {
        var cityId: Long? = null
        var policyVersion: String? = null
        var cardNumber: String? = null
        var name: String? = null
        var email: String? = null
        var fcmToken: String? = null

        fun build() = ProfileRequest(cityId, policyVersion, cardNumber, name, email, fcmToken)
    }
}

fun profileRequest(block: ProfileRequest.Builder.() -> Unit): ProfileRequest = ProfileRequest.Builder().apply(block).build()

/** The request that registers the device's push token with the profile. */
fun createProfileRequest(block: ProfileRequest.Builder.() -> Unit): ProfileRequest = profileRequest(block)
