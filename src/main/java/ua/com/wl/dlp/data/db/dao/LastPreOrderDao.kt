/*
 * Keeps last pre-orders by id: get returns null for an unknown id, insert replaces a row with the
 * same id, and paging runs in ascending id.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder

@Dao
interface LastPreOrderDao {

    @Query("SELECT * FROM last_pre_order WHERE id = :id")
    suspend fun get(id: Long): LastPreOrder?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(lastPreOrder: LastPreOrder)

    @Query("SELECT * FROM last_pre_order ORDER BY id")
    fun pagingSource(): PagingSource<Int, LastPreOrder>
}
