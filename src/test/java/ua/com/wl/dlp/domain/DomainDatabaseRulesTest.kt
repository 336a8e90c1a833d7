/*
 * Checks the rules of the cart, booking and shops interactors, each built over a new in-memory
 * database, with TestServer answering API calls where one is needed. Most tests seed shops and
 * offers through the DAOs and call interactor methods that return a Result. They then read the
 * DAOs, or the cart's updates flow, to see what was stored or emitted.
 */
package ua.com.wl.dlp.domain

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.com.wl.dlp.data.api.ApiFactory
import ua.com.wl.dlp.data.api.BookingsApiV2
import ua.com.wl.dlp.data.api.ShopsApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.inMemoryDatabase
import ua.com.wl.dlp.data.db.entities.embedded.offer.OfferPermissions
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariant
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPermissions
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.impl.BookingInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.assistants.BookingAssistant

/** The cart, booking and shop-chain rules, against the in-memory database. */
@RunWith(RobolectricTestRunner::class)
class DomainDatabaseRulesTest {

    private lateinit var db: UployalDatabase
    private val mapper = ErrorsMapper()

    @Before
    fun setUp() {
        db = inMemoryDatabase()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Builds a shops interactor over the server's v2 API, this database and data stores of the
     * test application.
     */
    private fun shops(server: TestServer): ShopsInteractorImpl {
        val context = RuntimeEnvironment.getApplication()
        return ShopsInteractorImpl(
            mapper, ApiFactory(server.url).create(ShopsApiV2::class.java), db,
            PagingKeysDataStore(context), BusinessDataStore(context),
        )
    }

    @Test
    fun cartChangesOnlyWhenShopAllowsPreOrdersAndOfferIsAvailable() = runBlocking {
        // Shop 2 forbids orders and offer 11 forbids ordering, so each failing case below breaks
        // exactly one of the two rules.
        db.shopsDao().insertShop(Shop(1, permissions = ShopPermissions(orderAllowed = true)))
        db.shopsDao().insertShop(Shop(2, permissions = ShopPermissions(orderAllowed = false)))
        db.offersDao().insertOffer(Offer(10, permissions = OfferPermissions(orderAllowed = true)))
        db.offersDao().insertOffer(Offer(11, permissions = OfferPermissions(orderAllowed = false)))
        val cart = CartInteractorImpl(mapper, db)

        // The shop forbids orders, so the increment fails.
        assertTrue(cart.incrementCartItem(2, 10, null) is Result.Failure)
        // The offer is not orderable, so the increment fails.
        assertTrue(cart.incrementCartItem(1, 11, null) is Result.Failure)
        assertNull(db.cartDao().getCartItem(2, 10))
        assertNull(db.cartDao().getCartItem(1, 11))
        // Failed increments emit no cart update, so the replay cache stays empty, unlike the
        // failed decrement in the next test.
        assertTrue(cart.updates.replayCache.isEmpty())

        assertTrue(cart.incrementCartItem(1, 10, null) is Result.Success)
        assertTrue(cart.incrementCartItem(1, 10, null) is Result.Success)
        // Each successful increment with a null weight adds one: 1, then 2.
        assertEquals(2f, db.cartDao().getCartItem(1, 10)!!.quantity)
        // updates replays its latest status, so first() returns at once with shop 1's status.
        assertEquals(1L, cart.updates.first().shopId)

        assertTrue(cart.decrementCartItem(1, 10, null) is Result.Success)
        assertEquals(1f, db.cartDao().getCartItem(1, 10)!!.quantity)
        // Shop 2 forbids orders, so decrementing there fails.
        assertTrue(cart.decrementCartItem(2, 10, null) is Result.Failure)
    }

    @Test
    fun cartStatusIsEmittedAfterAFailedDecrement() = runBlocking {
        db.shopsDao().insertShop(Shop(1, permissions = ShopPermissions(orderAllowed = true)))
        db.offersDao().insertOffer(Offer(10, permissions = OfferPermissions(orderAllowed = true)))
        val cart = CartInteractorImpl(mapper, db)

        // Nothing is in the cart, so the decrement fails, and the status is emitted all the same.
        assertTrue(cart.decrementCartItem(1, 10, null) is Result.Failure)
        // The last cached status is the one the failed call emitted: shop 1 with zero lines.
        val status = cart.updates.replayCache.last()
        assertEquals(1L, status.shopId)
        assertEquals(0, status.count)
    }

    @Test
    fun aWeightedOfferIsPricedByItsWeightInTheCart() = runBlocking {
        db.shopsDao().insertShop(Shop(1, permissions = ShopPermissions(orderAllowed = true)))
        db.offersDao().insertOffer(Offer(20, cartItemParams = 0.25f, isWeighted = true, permissions = OfferPermissions(orderAllowed = true),
            variant = OfferVariant(OfferVariantType.PRODUCT, 0.25f, 900f, 225f)))
        val cart = CartInteractorImpl(mapper, db)

        cart.incrementCartItem(1, 20, 0.25f)
        // Two steps of 0.25 give a quantity of 0.5; the check below waits up to five seconds for
        // an update priced 450, since the flow may still hold an earlier status.
        cart.incrementCartItem(1, 20, 0.25f)

        // Half a kilogram at 900 a kilogram, one line.
        assertEquals(1, withTimeout(5_000) { cart.updates.first { it.price == 450f } }.count)
    }

    @Test
    fun clearingTheCartRemovesOnlyThatShopsLines() = runBlocking {
        // Both shops allow orders and share offer 10, so each shop gets its own cart line.
        listOf(1L, 2L).forEach { db.shopsDao().insertShop(Shop(it, permissions = ShopPermissions(orderAllowed = true))) }
        db.offersDao().insertOffer(Offer(10, permissions = OfferPermissions(orderAllowed = true)))
        val cart = CartInteractorImpl(mapper, db)
        cart.incrementCartItem(1, 10, null)
        cart.incrementCartItem(2, 10, null)

        // clearCart takes the shop whose lines are removed.
        assertTrue(cart.clearCart(1) is Result.Success)

        assertNull(db.cartDao().getCartItem(1, 10))
        // Shop 2's line keeps its quantity of 1.
        assertEquals(1f, db.cartDao().getCartItem(2, 10)!!.quantity)
    }

    @Test
    fun aLaterPageOfBookingsIsStoredAfterTheFirst() = runBlocking {
        // Serves page 2 when the query asks for it and page 1 otherwise; page p holds bookings
        // 2p-1 and 2p, so page 2 holds 3 and 4.
        TestServer { path ->
            val page = if (Regex("[?&]page=2").containsMatchIn(path)) 2 else 1
            val items = listOf(2 * page - 1, 2 * page).joinToString(",") {
                """{"id":$it,"is_paid":false,"booking_timeout_millis":0,"is_show":true,"has_bill":false}"""
            }
            200 to """{"data":{"items":[$items],"current_page":$page,"pages_count":2}}"""
        }.use { server ->
            val bookings = BookingInteractorImpl(ApiFactory(server.url).create(BookingsApiV2::class.java), BookingAssistant(db))

            // The first argument selects the page the server is asked for.
            bookings.loadBookings(1, 2)
            bookings.loadBookings(2, 2)

            // Page 2 is added after page 1 instead of replacing it, giving ids 1 to 4 in order.
            assertEquals(listOf(1L, 2L, 3L, 4L), db.bookingDao().getAllBookings().map { it.id })
        }
    }

    @Test
    fun shopChainSelectionPicksDefaultThenTheChosenShop() = runBlocking {
        // Every request gets a 500, so no success below can come from the server.
        TestServer { 500 to "" }.use { server ->
            db.shopsDao().insertShop(Shop(1, isPending = false, position = 1))
            db.shopsDao().insertShop(Shop(2, isPending = false, position = 2))
            db.shopsDao().insertShop(Shop(3, isPending = true, position = 0))
            // All three shops get a row in city 7 with no chain and no chain support.
            listOf(1L, 2L, 3L).forEach { db.shopsDao().insertShopChain(ShopChain(it, 7, null, false)) }
            val shops = shops(server)

            // No current shop yet: the first available non-pending shop becomes current.
            assertTrue(shops.markShopAsCurrent(null, false, false) is Result.Success)
            // Shop 3 has the lowest position but is pending, so shop 1 at position 1 is chosen.
            assertEquals(1L, shops.fetchCurrentShop(false, false).getOrNull()?.shopId)

            assertTrue(shops.markShopAsCurrent(2, false, false) is Result.Success)
            // An explicit choice replaces the default.
            assertEquals(2L, shops.fetchCurrentShop(false, false).getOrNull()?.shopId)

            // A pending shop is not made current unless pending shops are allowed.
            shops.markShopAsCurrent(3, false, false)
            assertEquals(2L, shops.fetchCurrentShop(false, false).getOrNull()?.shopId)
        }
    }

    @Test
    fun shopDetailsFallBackToTheLocalShopWhenTheServerFails() = runBlocking {
        // The 500 reply carries an error body, yet the interactor answers from the stored shop.
        TestServer { 500 to "{\"code\":\"SERVER_DOWN\"}" }.use { server ->
            db.shopsDao().insertShop(Shop(5, name = "Local"))
            val shops = shops(server)

            val result = shops.fetchShopDetails(5)

            // The result is stored shop 5, not a Failure.
            assertEquals("Local", result.getOrNull()?.name)
            // The server was still asked, on the v2 path for shop 5.
            assertTrue(server.requests.any { it.startsWith("/api/v2/shops/5/") })
        }
    }
}
