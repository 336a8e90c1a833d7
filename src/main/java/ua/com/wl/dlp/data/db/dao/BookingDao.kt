/*
 * Reads and writes booking rows. It offers a one-shot list read, a Flow that re-emits a booking
 * when the table changes, and deletes by id or by status.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.booking.Booking

@Dao
interface BookingDao {

    @Query("SELECT * FROM bookings ORDER BY rowId")
    suspend fun getAllBookings(): List<Booking>

    @Query("SELECT * FROM bookings WHERE id = :id")
    fun getBooking(id: Long): Flow<Booking?>

    /**
     * Insert and replace act alike: a row with an existing primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(booking: Booking)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replace(booking: Booking)

    @Query("DELETE FROM bookings WHERE id = :id")
    suspend fun delete(id: Long)

    /**
     * Deletes every booking whose status is in the array. An empty array deletes nothing.
     */
    @Query("DELETE FROM bookings WHERE status IN (:statuses)")
    suspend fun clearBooking(statuses: Array<String>)
}
