package ua.com.wl.dlp.data.api.responses.embedded.auth

/**
 * How the phone number is verified: an SMS code, or a call (press a number, a voice code, or the
 * last digits of the calling number). value is the constant's name.
 */
enum class VerificationTypeEnum(val value: String) {
    SMS("SMS"),
    CALL_PRESS_NUMBER("CALL_PRESS_NUMBER"),
    CALL_VOICE_CODE("CALL_VOICE_CODE"),
    CALL_LAST_NUMBER("CALL_LAST_NUMBER"),
}
