/*
 * Embedded in offers under permissions_; a null orderAllowed fails isOfferAvailable.
 */
package ua.com.wl.dlp.data.db.entities.embedded.offer

data class OfferPermissions(
    val orderAllowed: Boolean? = null,
)
