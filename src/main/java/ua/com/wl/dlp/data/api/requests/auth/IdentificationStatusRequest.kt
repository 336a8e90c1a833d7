package ua.com.wl.dlp.data.api.requests.auth

import com.google.gson.annotations.SerializedName

/**
 * Asks whether the phone has been confirmed by the call with callId.
 */
data class IdentificationStatusRequest(
    @SerializedName("phone") val phone: String?,
    @SerializedName("call_id") val callId: String?,
) {
    class Builder {
        var phone: String? = null
        var callId: String? = null

        fun build() = IdentificationStatusRequest(phone, callId)
    }
}

fun identificationStatusRequest(block: IdentificationStatusRequest.Builder.() -> Unit): IdentificationStatusRequest =
    IdentificationStatusRequest.Builder().apply(block).build()
