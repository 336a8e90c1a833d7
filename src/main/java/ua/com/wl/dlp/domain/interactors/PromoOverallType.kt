package ua.com.wl.dlp.domain.interactors

/** The overall kind of a promotion, whatever it applies to; value is the server's overall_type. */
enum class PromoOverallType(val value: String) {
    DISCOUNT("DISCOUNT"),
    CASH_BACK("CASH_BACK"),
}
