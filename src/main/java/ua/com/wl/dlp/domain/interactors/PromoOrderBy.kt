package ua.com.wl.dlp.domain.interactors

/** Sort order of promotion lists; value is the server's order_by. */
enum class PromoOrderBy(val value: String) {
    PERCENT_ASC("percent"),
    PERCENT_DESC("-percent"),
    START_DATE_ASC("start_date"),
    START_DATE_DESC("-start_date"),
    END_DATE_ASC("end_date"),
    END_DATE_DESC("-end_date"),
}
