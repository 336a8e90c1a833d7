/*
 * Keeps shops, chains and the shop_chains rows that link a shop to its chain, city and current
 * flag. The paging queries share PAGED_SHOPS, a left join, so without a chain or city filter shops
 * lacking a link row still appear, and each query adds either a name search or the current-first
 * order. deleteShops removes a group of shops and their link rows in one transaction.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain

/**
 * Shops, with their chain and shop-chain rows. In the paging queries isPending selects pending
 * (true) or open (false) shops; a null isPending counts as pending.
 */
@Dao
abstract class ShopsDao {

    //region SHOP
    @Query("SELECT EXISTS(SELECT 1 FROM shops WHERE id = :shopId AND permissions_orderAllowed = 1)")
    abstract suspend fun isPreOrderAllowed(shopId: Long): Boolean

    /**
     * True when a shop with this id is stored; hasShop, shopExists, containsShop and isShopExists
     * run the same query.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM shops WHERE id = :id)")
    abstract suspend fun exists(id: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM shops WHERE id = :id)")
    abstract suspend fun hasShop(id: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM shops WHERE id = :id)")
    abstract suspend fun shopExists(id: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM shops WHERE id = :id)")
    abstract suspend fun containsShop(id: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM shops WHERE id = :id)")
    abstract suspend fun isShopExists(id: Long): Boolean

    @Query("SELECT * FROM shops WHERE id = :id")
    abstract suspend fun getById(id: Long): Shop

    @Query("SELECT * FROM shops WHERE id = :id")
    abstract suspend fun getShop(id: Long): Shop

    /**
     * Emits null while the shop is absent, and emits again whenever the shops table changes.
     */
    @Query("SELECT * FROM shops WHERE id = :id")
    abstract fun observeShop(id: Long): Flow<Shop?>

    @Update
    abstract suspend fun update(shop: Shop)

    @Update
    abstract suspend fun updateShop(shop: Shop)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertShop(shop: Shop)

    @Query("DELETE FROM shops WHERE id = :id")
    abstract suspend fun deleteShop(id: Long)

    /**
     * With a null chainId every shop but keepShopId goes; otherwise only shops linked to that
     * chain, so for chainId 3 and keepShopId 10, shops of chain 3 other than 10 go and shops of
     * other chains stay.
     */
    @Query(
        "DELETE FROM shops WHERE id != :keepShopId AND (:chainId IS NULL OR " +
            "id IN (SELECT shopId FROM shop_chains WHERE chainId = :chainId))"
    )
    abstract suspend fun deleteShopRows(keepShopId: Long, chainId: Long?)

    /**
     * Same rule applied to link rows, matching chainId on the row itself.
     */
    @Query("DELETE FROM shop_chains WHERE shopId != :keepShopId AND (:chainId IS NULL OR chainId = :chainId)")
    abstract suspend fun deleteShopChainRows(keepShopId: Long, chainId: Long?)

    /** Deletes every shop except keepShopId (only those of chainId when it is set), with their shop-chain rows. */
    @Transaction
    open suspend fun deleteShops(keepShopId: Long, chainId: Long?) {
        // Shops go first because deleteShopRows finds chain members through shop_chains; deleting
        // the links first would leave those shops in place.
        deleteShopRows(keepShopId, chainId)
        deleteShopChainRows(keepShopId, chainId)
    }
    //endregion

    //region CHAIN
    @Query("SELECT EXISTS(SELECT 1 FROM chains WHERE id = :id)")
    abstract suspend fun isChainExists(id: Long): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertChain(chain: Chain)

    @Query("SELECT * FROM chains WHERE id = :id")
    abstract suspend fun getChain(id: Long): Chain?

    @Update
    abstract suspend fun updateChain(chain: Chain)
    //endregion

    //region SHOP CHAIN
    @Query("SELECT EXISTS(SELECT 1 FROM shop_chains WHERE shopId = :shopId)")
    abstract suspend fun isShopChainExists(shopId: Long): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertShopChain(shopChain: ShopChain)

    @Query("SELECT * FROM shop_chains WHERE shopId = :shopId")
    abstract suspend fun getShopChain(shopId: Long): ShopChain?

    @Update
    abstract suspend fun updateShopChain(shopChain: ShopChain)

    /** The current shop chain under the same filters as ShopChainDao.getCurrentShop. */
    @Query(
        "SELECT sc.* FROM shop_chains sc INNER JOIN shops s ON s.id = sc.shopId " +
            "WHERE sc.isCurrent = 1 AND (:isShopChainSupported = 0 OR sc.isChainSupported = 1) " +
            "AND (:isPendingShopAllowed = 1 OR s.isPending = 0) LIMIT 1"
    )
    /**
     * A null isPending fails isPending = 0, so such shops count only when pending shops are
     * allowed.
     */
    abstract suspend fun getLastShopChain(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): ShopChain?
    //endregion

    //region PAGING
    @Query("$PAGED_SHOPS AND s.name LIKE '%' || :query || '%' ORDER BY s.position, s.id")
    abstract fun pagingByChainAndQuery(chainId: Long?, isPending: Boolean, query: String): PagingSource<Int, Shop>

    @Query("$PAGED_SHOPS $CURRENT_FIRST")
    abstract fun pagingByChain(chainId: Long?, isPending: Boolean, displayCurrentShopIsFirst: Boolean): PagingSource<Int, Shop>

    /**
     * The city filter needs a link row, so shops without one never appear here; the query wrapped
     * in % matches any name containing it, and an empty query matches every non-null name.
     */
    @Query("$PAGED_SHOPS AND sc.cityId = :cityId AND s.name LIKE '%' || :query || '%' ORDER BY s.position, s.id")
    abstract fun pagingByCityChainAndQuery(cityId: Long, chainId: Long?, isPending: Boolean, query: String): PagingSource<Int, Shop>

    @Query("$PAGED_SHOPS AND sc.cityId = :cityId $CURRENT_FIRST")
    abstract fun pagingByCityAndChain(
        cityId: Long,
        chainId: Long?,
        isPending: Boolean,
        displayCurrentShopIsFirst: Boolean
    ): PagingSource<Int, Shop>
    //endregion

    companion object {
        // COALESCE maps a null isPending to 1, so such shops appear in the pending list; a null
        // chainId drops the chain filter.
        private const val PAGED_SHOPS = "SELECT s.* FROM shops s LEFT JOIN shop_chains sc ON sc.shopId = s.id " +
            "WHERE (:chainId IS NULL OR sc.chainId = :chainId) AND COALESCE(s.isPending, 1) = :isPending"
        // With the flag on, the current shop sorts first and the rest follow by position then id:
        // positions 1, 2, 3 with the current shop at 3 give 3, 1, 2. With the flag off, and for
        // shops without a link row, the key is 0.
        private const val CURRENT_FIRST = "ORDER BY CASE WHEN :displayCurrentShopIsFirst = 1 " +
            "THEN COALESCE(sc.isCurrent, 0) ELSE 0 END DESC, s.position, s.id"
    }
}
