package ua.com.wl.dlp.data.api.responses.embedded.auth

/**
 * How the consumer registers. value is the constant's name.
 */
enum class RegistrationWayEnum(val value: String) {
    SIMPLE("SIMPLE"),
    LOYALTY_CARD("LOYALTY_CARD"),
}
