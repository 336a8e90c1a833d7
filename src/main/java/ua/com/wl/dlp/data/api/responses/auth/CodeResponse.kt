package ua.com.wl.dlp.data.api.responses.auth

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.auth.VerificationTypeEnum

/**
 * Answer to a code request: how the phone will be verified.
 */
data class CodeResponse(
    @SerializedName("identification_way") val identificationWay: IdentificationWay?,
) {
    data class IdentificationWay(
        @SerializedName("type") val type: VerificationTypeEnum?,
        @SerializedName("call_id") val callId: String?,
    )
}
