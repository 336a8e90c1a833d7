/*
 * Three promotion statuses; each value string equals its constant's name.
 */
package ua.com.wl.dlp.domain.interactors

enum class PromoStatus(val value: String) {
    ACTIVE("ACTIVE"),
    UPCOMING("UPCOMING"),
    FINISHED("FINISHED"),
}
