package ua.com.wl.dlp.domain.interactors.internal

/** Sort order of chains and of the shops inside them; value is the server's order_by. */
enum class ChainOrderBy(val value: String) {
    NAME("name"),
    NAME_DESC("-name"),
    DISTANCE("distance"),
    DISTANCE_DESC("-distance"),
}
