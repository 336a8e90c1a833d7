/*
 * Queries and deletes chain rows, and pages the chains linked to a city through shop_chains.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Chain

@Dao
interface ChainsDao {

    @Query("DELETE FROM chains WHERE id = :id")
    suspend fun deleteChain(id: Long)

    @Query("DELETE FROM chains")
    suspend fun deleteAllChains()

    @Query("SELECT EXISTS(SELECT 1 FROM chains)")
    suspend fun hasChainRows(): Boolean

    /**
     * hasChain and chainExists run the identical query and return the same result.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM chains WHERE id = :id)")
    suspend fun hasChain(id: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM chains WHERE id = :id)")
    suspend fun chainExists(id: Long): Boolean

    @Query("SELECT * FROM chains WHERE id = :id")
    suspend fun getChain(id: Long): Chain?

    @Query("SELECT * FROM chains WHERE id = :id")
    fun observeChain(id: Long): Flow<Chain?>

    /** Chains that have a shop in the city. */
    @Query(
        "SELECT * FROM chains WHERE id IN (SELECT chainId FROM shop_chains WHERE cityId = :cityId) " +
            "ORDER BY name, id"
    )
    /**
     * Room builds the PagingSource and invalidates it when chains or shop_chains change. A chain
     * appears once however many of its shops are in the city, because IN matches on id. Chains
     * with equal names are ordered by id, which keeps page order stable.
     */
    fun pagingChains(cityId: Long): PagingSource<Int, Chain>
}
