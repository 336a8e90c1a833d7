/*
 * Tests how offer lists are read through their index tables. Each list query returns the offers
 * that have a row in its index, ordered by that row's order number, through a Room PagingSource.
 * setUp inserts offers 1 and 3 in shop 1 and offer 2 in shop 2.
 */
package ua.com.wl.dlp.data.db

import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInFavourites
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInNovelties
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInRubric
import ua.com.wl.dlp.domain.interactors.OffersSource

@RunWith(RobolectricTestRunner::class)
class OffersDaoTest {

    private lateinit var db: UployalDatabase

    @Before
    fun setUp() = runBlocking {
        db = inMemoryDatabase()
        listOf(Offer(1, shopId = 1), Offer(2, shopId = 2), Offer(3, shopId = 1)).forEach { db.offersDao().insertOffer(it) }
    }

    @After
    fun tearDown() = db.close()

    /**
     * Loads one refresh page of up to 10 items from the start and returns the offer ids; the cast
     * fails the test if the source returns an error instead of a page.
     */
    private fun ids(source: PagingSource<Int, Offer>): List<Long> = runBlocking {
        val page = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        page.data.map { it.id }
    }

    @Test
    fun listsFollowTheirIndexTables() = runBlocking {
        val dao = db.offersDao()
        dao.upsertIndexInNovelties(IndexInNovelties(3, 0))
        dao.upsertIndexInNovelties(IndexInNovelties(1, 1))
        dao.upsertIndexInNovelties(IndexInNovelties(2, 2))
        assertEquals(listOf(3L, 1L, 2L), ids(dao.getNoveltyOffers()))
        // The SHOP source with these arguments keeps only shop 1's offers, still in index order.
        assertEquals(listOf(3L, 1L), ids(dao.noveltyOffersPagingSource(OffersSource.SHOP, null, 1, 2)))
        assertEquals(listOf(3L, 1L), ids(dao.getShopNoveltyOffers(1)))

        // Offers 2 and 1 are indexed into rubric 5 in that order, and offer 3 into rubric 6.
        dao.upsertIndexInRubric(IndexInRubric(25, 2, 5, 0))
        dao.upsertIndexInRubric(IndexInRubric(15, 1, 5, 1))
        dao.upsertIndexInRubric(IndexInRubric(36, 3, 6, 0))
        assertEquals(listOf(2L, 1L), ids(dao.offersPagingSource(OffersSource.ALL, 5, 0)))
        // Deleting rubric 5's index empties only that rubric's list.
        dao.deleteIndicesInRubric(5)
        assertEquals(emptyList<Long>(), ids(dao.getRubricOffers(5)))
        assertEquals(listOf(3L), ids(dao.getRubricOffers(6)))
    }

    @Test
    fun favouritesIndexIsRemovedAndReadInOrder() = runBlocking {
        val dao = db.offersDao()
        dao.upsertIndexInFavourites(IndexInFavourites(1, 0))
        dao.upsertIndexInFavourites(IndexInFavourites(2, 2))
        dao.upsertIndexInFavourites(IndexInFavourites(3, 1))
        // Favourites follow the order number, not the offer id: 1, 3, 2.
        assertEquals(listOf(1L, 3L, 2L), ids(dao.pagingSourceFavourites()))
        // Filtering by shop 1 drops offer 2 and keeps the order.
        assertEquals(listOf(1L, 3L), ids(dao.pagingSourceFavouritesByShop(1)))

        // Deletion returns the number of rows removed, so repeating it returns 0.
        assertEquals(1, dao.deleteIndexInFavourites(3))
        assertEquals(0, dao.deleteIndexInFavourites(3))
        // The remaining favourite index rows, here for offers 1 and 2.
        assertEquals(listOf(1L, 2L), dao.getIndicesInFavourites().map { it.offerId })
    }
}
