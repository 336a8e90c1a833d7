/*
 * Declares the Room database. The entity list fixes its tables, Converters covers column types
 * Room cannot store directly, and Room's generated subclass implements each abstract DAO getter.
 * Callers reach every table through the DAOs of one database instance, and deleteCartItems is a
 * shortcut through cartDao. The schema is at version 1 and is not exported, so changing the
 * columns of any listed entity requires raising the version.
 */
package ua.com.wl.dlp.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ua.com.wl.dlp.data.db.converters.Converters
import ua.com.wl.dlp.data.db.dao.BookingDao
import ua.com.wl.dlp.data.db.dao.CartDao
import ua.com.wl.dlp.data.db.dao.ChainsDao
import ua.com.wl.dlp.data.db.dao.CitiesDao
import ua.com.wl.dlp.data.db.dao.ConsumerDao
import ua.com.wl.dlp.data.db.dao.LastPreOrderDao
import ua.com.wl.dlp.data.db.dao.OffersDao
import ua.com.wl.dlp.data.db.dao.OrdersDao
import ua.com.wl.dlp.data.db.dao.ShopChainDao
import ua.com.wl.dlp.data.db.dao.ShopsDao
import ua.com.wl.dlp.data.db.dao.StoriesDao
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.consumer.rank.Rank
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInFavourites
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInNovelties
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInPromos
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInRubric
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInSearch
import ua.com.wl.dlp.data.db.entities.orders.order.Order
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.dlp.data.db.entities.shop.Cart
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.City
import ua.com.wl.dlp.data.db.entities.shop.NativeCity
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.data.db.entities.story.Story

/**
 * The app's local database. The same class also serves as the in-memory offers cache.
 */
@Database(
    entities = [
        Offer::class, IndexInRubric::class, IndexInSearch::class, IndexInPromos::class,
        IndexInNovelties::class, IndexInFavourites::class,
        Shop::class, Cart::class, Chain::class, City::class, NativeCity::class, ShopChain::class,
        Profile::class, Rank::class, Story::class, Order::class, LastPreOrder::class, Booking::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Registers Converters for all entities and DAOs of this database, so List<String> fields are
 * written as JSON text.
 */
@TypeConverters(Converters::class)
abstract class UployalDatabase : RoomDatabase() {

    /**
     * Room generates the body of each DAO getter, and the returned DAO runs its queries against
     * this database.
     */
    abstract fun offersDao(): OffersDao
    abstract fun shopsDao(): ShopsDao
    abstract fun cartDao(): CartDao
    abstract fun chainsDao(): ChainsDao
    abstract fun citiesDao(): CitiesDao
    abstract fun consumerDao(): ConsumerDao
    abstract fun storiesDao(): StoriesDao
    abstract fun ordersDao(): OrdersDao
    abstract fun lastPreOrderDao(): LastPreOrderDao
    abstract fun shopChainDao(): ShopChainDao
    abstract fun bookingDao(): BookingDao

    /** Deletes every cart line of the shop. */
    suspend fun deleteCartItems(shopId: Long) = cartDao().deleteByShopId(shopId)

    companion object {
        // File name the database is stored under.
        const val NAME = "uployal.db"
    }
}
