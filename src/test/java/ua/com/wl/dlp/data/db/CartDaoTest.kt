/*
 * Tests the cart and permission queries of the DAOs on an in-memory database: pre-order permission
 * per shop and per offer, quantity steps by one or by a weight, and cart lines joined to their
 * offers. A new database is built before each test and closed after it, so no rows carry over
 * between tests.
 */
package ua.com.wl.dlp.data.db

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.data.db.dao.CartDao
import ua.com.wl.dlp.data.db.entities.embedded.offer.OfferPermissions
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariant
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPermissions
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Shop

@RunWith(RobolectricTestRunner::class)
class CartDaoTest {

    private lateinit var db: UployalDatabase

    @Before
    fun setUp() {
        db = inMemoryDatabase()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun preOrderChecksFollowShopAndOfferPermissions() = runBlocking {
        // Shop 1 allows orders and shop 2 does not; shop 3 is never inserted and serves as the
        // missing-row case.
        db.shopsDao().insertShop(Shop(1, permissions = ShopPermissions(orderAllowed = true)))
        db.shopsDao().insertShop(Shop(2, permissions = ShopPermissions(orderAllowed = false)))
        db.offersDao().insertOffer(Offer(10, permissions = OfferPermissions(orderAllowed = true)))
        // Offer 11 keeps its default permissions, which the asserts below expect to deny
        // availability.
        db.offersDao().insertOffer(Offer(11))

        assertTrue(db.shopsDao().isPreOrderAllowed(1))
        assertFalse(db.shopsDao().isPreOrderAllowed(2))
        // An unknown shop answers false and does not throw.
        assertFalse(db.shopsDao().isPreOrderAllowed(3))
        assertTrue(db.offersDao().isOfferAvailable(10))
        assertFalse(db.offersDao().isOfferAvailable(11))
        assertFalse(db.offersDao().isOfferAvailable(12))
    }

    @Test
    fun incrementAndDecrementChangeQuantityByOneOrByWeight() = runBlocking {
        val cart = db.cartDao()
        // A null weight means a step of one: this call creates the line, and incPreOrderCounter
        // adds another, giving 2.
        cart.incrementCartItem(1, 10, null)
        cart.incPreOrderCounter(1, 10, null)
        assertEquals(2f, cart.getCartItem(1, 10)!!.quantity)

        // A weight is the step itself: 0.5 added and then 0.25 removed leaves 0.25.
        cart.incrementCartItem(1, 11, 0.5f)
        cart.decrementCartItem(1, 11, 0.25f)
        assertEquals(0.25f, cart.getCartItem(1, 11)!!.quantity)

        // Two decrements take the quantity from 2 to 0, and the line is deleted rather than kept
        // at zero.
        cart.decrementCartItem(1, 10, null)
        cart.decrementCartItem(1, 10, null)
        assertNull(cart.getCartItem(1, 10))

        // Decrementing a line that is gone throws with the DAO's ENTITY_IS_NOT_EXISTS_ANYMORE
        // message.
        val error = runCatching { cart.decrementCartItem(1, 10, null) }.exceptionOrNull()
        assertEquals(CartDao.ENTITY_IS_NOT_EXISTS_ANYMORE, error?.message)
    }

    @Test
    fun cartOffersCarryTheOfferVariantAndWeightFlag() = runBlocking {
        // Offer 10 carries a full product variant so that the joined result can be compared field
        // by field.
        val variant = OfferVariant(OfferVariantType.PRODUCT, weight = null, productPrice = 10f, tradeItemPrice = 5f)
        db.offersDao().insertOffer(Offer(10, variant = variant))
        db.offersDao().insertOffer(Offer(11, isWeighted = true, variant = OfferVariant(weight = 0.5f)))
        db.cartDao().incrementCartItem(1, 10, null)
        db.cartDao().incrementCartItem(1, 11, 0.5f)
        // Shop 2 gets only the unweighted offer, which makes it the negative case for
        // containsWeightOffer.
        db.cartDao().incrementCartItem(2, 10, null)

        val offers = db.cartDao().getCartOffers(1)
        // Only shop 1's lines come back, as 10 then 11, each carrying its offer's variant.
        assertEquals(listOf(10L, 11L), offers.map { it.offerId })
        assertEquals(variant, offers[0].variant)
        assertTrue(db.cartDao().containsWeightOffer(1))
        assertFalse(db.cartDao().containsWeightOffer(2))

        // Deleting shop 1's cart lines through the database leaves shop 2's line in place.
        db.deleteCartItems(1)
        assertTrue(db.cartDao().getCartOffers(1).isEmpty())
        assertEquals(1, db.cartDao().getCartOffers(2).size)
    }
}
