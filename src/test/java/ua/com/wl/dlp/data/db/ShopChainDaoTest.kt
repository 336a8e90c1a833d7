/*
 * Tests how the shop-chain DAO picks a current shop and a current chain on an in-memory database.
 * Most queries take two Boolean flags. These tests read the first as requiring chain support and
 * the second as letting pending shops count as available. Each test starts from the three shops
 * that setUp inserts.
 */
package ua.com.wl.dlp.data.db

import kotlinx.coroutines.flow.first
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
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain

@RunWith(RobolectricTestRunner::class)
class ShopChainDaoTest {

    private lateinit var db: UployalDatabase

    @Before
    fun setUp() = runBlocking {
        db = inMemoryDatabase()
        // Shop 1: open, no chain support, second in order. Shop 2: open, chain 7, first in order.
        // Shop 3: pending, chain 7.
        addShop(1, isPending = false, position = 1, chainId = null)
        addShop(2, isPending = false, position = 0, chainId = 7)
        addShop(3, isPending = true, position = 2, chainId = 7)
    }

    /**
     * Each shop gets a shop-chain row in city 5, and chain support is set exactly when a chain id
     * is given.
     */
    private suspend fun addShop(id: Long, isPending: Boolean, position: Int, chainId: Long?) {
        db.shopsDao().insertShop(Shop(id, isPending = isPending, position = position))
        db.shopsDao().insertShopChain(ShopChain(id, cityId = 5, chainId = chainId, isChainSupported = chainId != null))
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun defaultShopIsTheFirstAvailableOne() = runBlocking {
        val dao = db.shopChainDao()
        // Shops exist, but none is marked current yet.
        assertTrue(dao.hasAvailableShops(false, false))
        assertFalse(dao.hasCurrentShop(false, false))

        // With nothing chosen, the default is the non-pending shop with the lowest position: shop
        // 2 at 0 beats shop 1 at 1.
        dao.markDefaultShopAsCurrent(false, false)
        assertEquals(2L, dao.getCurrentShop(false, false)?.shopId)
        // The observed flow emits the current shop-chain row, whose id is shop 2's.
        assertEquals(2L, dao.observeShopChains(false, false).first()?.id)
    }

    @Test
    fun onlyAnAvailableShopBecomesCurrent() = runBlocking {
        val dao = db.shopChainDao()
        // Shop 1 qualifies under the default flags because it is not pending.
        dao.markShopAsCurrent(1, false, false)
        assertEquals(1L, dao.getCurrentShop(false, false)?.shopId)

        // Pending shop 3 is refused unless pending shops are allowed; shop 1 stays current.
        dao.markShopAsCurrent(3, false, false)
        assertEquals(1L, dao.getCurrentShop(false, false)?.shopId)
        // Shop 1 does not support chains, so it is not current when chains are required.
        assertFalse(dao.hasCurrentShop(true, false))

        // With both flags set, pending shop 3 is accepted.
        dao.markShopAsCurrent(3, true, true)
        assertEquals(3L, dao.getCurrentShop(true, true)?.shopId)
        // Shop 3 is current, yet with pending shops excluded the query answers null.
        assertNull(dao.getCurrentShop(true, false))

        // After clearing, no shop is current even under the widest flags.
        dao.clearCurrentShop()
        assertFalse(dao.hasCurrentShop(true, true))
    }

    @Test
    fun currentChainSelectsItsShopChains() = runBlocking {
        db.shopsDao().insertChain(Chain(7, "Seven"))
        db.shopsDao().insertChain(Chain(8, "Eight"))
        val dao = db.shopChainDao()
        // Chains 7 and 8 are stored, but neither is current at first.
        assertFalse(dao.hasCurrentChain())

        dao.markChainAsCurrent(7)
        assertEquals(7L, dao.getCurrentChain()?.id)
        // The observed rows are chain 7's shops 2 and 3, the pending one included.
        assertEquals(listOf(2L, 3L), dao.observeChains().first().map { it.shopId })

        dao.markChainAsCurrent(8)
        assertEquals(8L, dao.getCurrentChain()?.id)
        // Chain 8 has no shops, so switching to it yields an empty list and moves the current mark
        // off chain 7.
        assertTrue(dao.observeChains().first().isEmpty())
    }
}
