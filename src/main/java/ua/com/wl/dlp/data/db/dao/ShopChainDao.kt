package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.ShopChain

/**
 * The current shop and the current chain.
 *
 * A shop is available when it supports chains (only checked if isShopChainSupported) and is not
 * pending (only checked if isPendingShopAllowed is false; a null isPending counts as pending).
 */
@Dao
abstract class ShopChainDao(private val database: RoomDatabase) {

    //region SHOP
    @Query("SELECT EXISTS(SELECT 1 $AVAILABLE)")
    abstract suspend fun hasAvailableShops(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Boolean

    @Query("SELECT EXISTS(SELECT 1 $AVAILABLE AND sc.shopId = :shopId)")
    abstract suspend fun isShopAvailable(shopId: Long, isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Boolean

    @Query("SELECT EXISTS(SELECT 1 $AVAILABLE AND sc.isCurrent = 1)")
    abstract suspend fun hasCurrentShop(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Boolean

    @Query("SELECT sc.* $AVAILABLE AND sc.isCurrent = 1 LIMIT 1")
    abstract suspend fun getCurrentShop(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): ShopChain?

    @Query("SELECT sc.* $AVAILABLE AND sc.isCurrent = 1 LIMIT 1")
    abstract fun observeShopChains(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<ShopChain?>

    /** The nearest available shop, else the first in server order. */
    @Query("SELECT sc.shopId $AVAILABLE ORDER BY sc.distance IS NULL, sc.distance, s.position, s.id LIMIT 1")
    abstract suspend fun getDefaultShopId(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Long?

    @Query("UPDATE shop_chains SET isCurrent = 0 WHERE isCurrent = 1")
    abstract suspend fun clearCurrentShop()

    @Query("UPDATE shop_chains SET isCurrent = 1 WHERE shopId = :shopId")
    abstract suspend fun setCurrentShop(shopId: Long)

    /** Makes the shop current if it is available; otherwise the current shop stays as it is. */
    @Transaction
    open suspend fun markShopAsCurrent(shopId: Long, isShopChainSupported: Boolean, isPendingShopAllowed: Boolean) {
        if (!isShopAvailable(shopId, isShopChainSupported, isPendingShopAllowed)) return
        clearCurrentShop()
        setCurrentShop(shopId)
    }

    /** Makes the default available shop current; with no available shop nothing changes. */
    @Transaction
    open suspend fun markDefaultShopAsCurrent(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean) {
        val shopId = getDefaultShopId(isShopChainSupported, isPendingShopAllowed) ?: return
        clearCurrentShop()
        setCurrentShop(shopId)
    }
    //endregion

    //region CHAIN
    @Query("SELECT EXISTS(SELECT 1 FROM chains WHERE isCurrent = 1)")
    abstract suspend fun hasCurrentChain(): Boolean

    @Query("SELECT * FROM chains WHERE isCurrent = 1 LIMIT 1")
    abstract suspend fun getCurrentChain(): Chain?

    @Query("UPDATE chains SET isCurrent = (id = :chainId)")
    abstract suspend fun markChainAsCurrent(chainId: Long)

    /** The shop chains of the current chain. */
    @Query(
        "SELECT sc.* FROM shop_chains sc INNER JOIN chains c ON c.id = sc.chainId " +
            "WHERE c.isCurrent = 1 ORDER BY sc.shopId"
    )
    abstract fun observeChains(): Flow<List<ShopChain>>
    //endregion

    suspend fun <T> runInTransaction(block: suspend () -> T): T = database.withTransaction { block() }

    companion object {
        private const val AVAILABLE = "FROM shop_chains sc INNER JOIN shops s ON s.id = sc.shopId " +
            "WHERE (:isShopChainSupported = 0 OR sc.isChainSupported = 1) " +
            "AND (:isPendingShopAllowed = 1 OR s.isPending = 0)"
    }
}
