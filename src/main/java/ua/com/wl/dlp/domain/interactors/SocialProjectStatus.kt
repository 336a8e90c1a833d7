/*
 * Two social project statuses; each value string equals its constant's name.
 */
package ua.com.wl.dlp.domain.interactors

enum class SocialProjectStatus(val value: String) {
    ACTIVE("ACTIVE"),
    FINISHED("FINISHED"),
}
