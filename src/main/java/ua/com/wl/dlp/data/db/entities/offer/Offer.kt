package ua.com.wl.dlp.data.db.entities.offer

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import ua.com.wl.dlp.data.db.entities.embedded.offer.OfferPermissions
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariant

/**
 * A stored offer. preOrderCount and preOrderState are local cart state, not server data: they are
 * kept when the offer is refreshed from the server.
 */
@Entity(tableName = "offers")
data class Offer(
    @PrimaryKey val id: Long,
    val shopId: Long? = null,
    val name: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val price: Float? = null,
    /** The amount one tap adds to or removes from the cart (the unit weight for weighted offers). */
    val cartItemParams: Float? = null,
    val isWeighted: Boolean = false,
    val isFavourite: Boolean = false,
    val bonusesCollected: Boolean = false,
    val preOrderCount: Int = 0,
    val preOrderState: Int = 0,
    @Embedded(prefix = "permissions_") val permissions: OfferPermissions? = null,
    @Embedded(prefix = "variant_") val variant: OfferVariant? = null,
)
