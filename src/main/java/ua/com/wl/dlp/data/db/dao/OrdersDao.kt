/*
 * Stores the consumer's orders by id, pages them from the highest id down, and offers a flow that
 * emits again whenever the orders table changes.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.orders.order.Order

@Dao
interface OrdersDao {

    @Query("SELECT * FROM orders ORDER BY id DESC")
    fun pagingSource(): PagingSource<Int, Order>

    @Query("SELECT * FROM orders WHERE id = :id")
    fun observeOrder(id: Long): Flow<Order?>

    @Query("SELECT EXISTS(SELECT 1 FROM orders WHERE id = :id)")
    suspend fun exists(id: Long): Boolean

    /**
     * Null for an unknown id; insert replaces a row with the same id.
     */
    @Query("SELECT * FROM orders WHERE id = :id")
    suspend fun getOrder(id: Long): Order?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(order: Order)
}
