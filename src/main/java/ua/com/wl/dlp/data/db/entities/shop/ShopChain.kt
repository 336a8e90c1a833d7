package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Links a shop to its city and chain. One row per shop; isCurrent marks the selected shop.
 */
@Entity(tableName = "shop_chains")
data class ShopChain(
    @PrimaryKey val shopId: Long,
    val cityId: Long,
    val chainId: Long?,
    val isChainSupported: Boolean,
    val distance: Float? = null,
    val deal: String? = null,
    val isCurrent: Boolean = false,
) {
    /** The shop's id; a shop chain is identified by its shop. */
    val id: Long get() = shopId

    /** The chain row, when the reader has loaded it; not stored. */
    @Ignore
    var chain: Chain? = null
}
