package ua.com.wl.dlp.data.api.responses.embedded.auth

/**
 * How many loyalty cards the phone number has.
 */
enum class CardsStatusEnum {
    NO_CARDS,
    ONE_CARD,
    MULTIPLE_CARDS,
}
