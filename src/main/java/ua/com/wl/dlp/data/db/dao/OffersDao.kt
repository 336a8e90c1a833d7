/*
 * Keeps each offer once in offers and makes each list a separate index table that maps offerId to
 * a position. Every paging query inner-joins offers with one index table and orders by
 * indexInViewPager, so an offer shows in a list only while both rows exist, and deleting index
 * rows empties a list without deleting offers. The shop variants add a shopId filter, and the
 * three open methods at the end pick the query from their arguments. Deleting a list's index rows
 * before upserting new positions keeps stale offers out of it.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInFavourites
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInNovelties
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInPromos
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInRubric
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInSearch
import ua.com.wl.dlp.domain.interactors.OffersSource

/**
 * Offers and the index tables that order them in each list (rubric, search, promos, novelties,
 * favourites). A list reads the offers of its index table, ordered by indexInViewPager.
 */
@Dao
abstract class OffersDao {

    //region OFFER
    @Query("SELECT EXISTS(SELECT 1 FROM offers WHERE id = :id)")
    abstract suspend fun offerExists(id: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM offers WHERE id = :id)")
    abstract suspend fun hasOffer(id: Long): Boolean

    /** True when the offer is stored and may be ordered. */
    @Query("SELECT EXISTS(SELECT 1 FROM offers WHERE id = :id AND permissions_orderAllowed = 1)")
    abstract suspend fun isOfferAvailable(id: Long): Boolean

    /**
     * Reads the offer's own isFavourite column, which is separate from the index_in_favourites
     * membership that the favourites paging reads.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM offers WHERE id = :id AND isFavourite = 1)")
    abstract suspend fun isOfferFavourite(id: Long): Boolean

    /**
     * Null when no offer with this id is stored.
     */
    @Query("SELECT * FROM offers WHERE id = :id")
    abstract suspend fun getOffer(id: Long): Offer?

    @Query("SELECT * FROM offers WHERE id = :id")
    abstract suspend fun getOfferById(id: Long): Offer

    /**
     * Emits null while the offer is absent, and emits again whenever the offers table changes.
     */
    @Query("SELECT * FROM offers WHERE id = :id")
    abstract fun observeOffer(id: Long): Flow<Offer?>

    /**
     * Replaces the whole row, including preOrderCount and preOrderState, so keeping the local cart
     * state needs their stored values copied into the new offer first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOffer(offer: Offer)

    /**
     * Matches by id and changes nothing when no such row is stored.
     */
    @Update
    abstract suspend fun updateOffer(offer: Offer)
    //endregion

    //region INDEX TABLES
    @Query("DELETE FROM index_in_rubric WHERE rubricId = :rubricId")
    abstract suspend fun deleteIndicesInRubric(rubricId: Long)

    /**
     * Clears the whole search list, whereas the rubric delete above clears only one rubric.
     */
    @Query("DELETE FROM index_in_search")
    abstract suspend fun deleteIndicesInSearch()

    @Query("DELETE FROM index_in_promos")
    abstract suspend fun deleteIndicesInPromos()

    @Query("DELETE FROM index_in_novelties")
    abstract suspend fun deleteIndicesInNovelties()

    @Query("DELETE FROM index_in_favourites")
    abstract suspend fun deleteIndicesInFavourites()

    /**
     * Upserts insert a new position or overwrite the existing one by primary key; in the
     * single-list tables that key is offerId, so an offer holds one position per list and
     * upserting it again moves it instead of duplicating it.
     */
    @Upsert
    abstract suspend fun upsertIndexInRubric(index: IndexInRubric)

    @Upsert
    abstract suspend fun upsertIndexInSearch(index: IndexInSearch)

    @Upsert
    abstract suspend fun upsertIndexInPromos(index: IndexInPromos)

    @Upsert
    abstract suspend fun upsertIndexInNovelties(index: IndexInNovelties)

    @Upsert
    abstract suspend fun upsertIndexInFavourites(index: IndexInFavourites)

    /** Returns the number of rows deleted. */
    @Query("DELETE FROM index_in_favourites WHERE offerId = :offerId")
    abstract suspend fun deleteIndexInFavourites(offerId: Long): Int

    /**
     * Returns the favourites positions in ascending order, or an empty list when there are none.
     */
    @Query("SELECT * FROM index_in_favourites ORDER BY indexInViewPager")
    abstract suspend fun getIndicesInFavourites(): List<IndexInFavourites>
    //endregion

    //region PAGING
    @Query("SELECT o.* FROM offers o INNER JOIN index_in_novelties i ON i.offerId = o.id ORDER BY i.indexInViewPager")
    abstract fun getNoveltyOffers(): PagingSource<Int, Offer>

    /**
     * LIMIT caps the rows the source can page through: pagesCount 2 with pageSize 20 from
     * noveltyOffersPagingSource gives 40 rows.
     */
    @Query(
        "SELECT o.* FROM offers o INNER JOIN index_in_novelties i ON i.offerId = o.id " +
            "ORDER BY i.indexInViewPager LIMIT :limit"
    )
    abstract fun getNoveltyOffersLimited(limit: Int): PagingSource<Int, Offer>

    /**
     * Offers whose shopId is null never match a shop filter.
     */
    @Query(
        "SELECT o.* FROM offers o INNER JOIN index_in_novelties i ON i.offerId = o.id " +
            "WHERE o.shopId = :shopId ORDER BY i.indexInViewPager"
    )
    abstract fun getShopNoveltyOffers(shopId: Long): PagingSource<Int, Offer>

    @Query(
        "SELECT o.* FROM offers o INNER JOIN index_in_novelties i ON i.offerId = o.id " +
            "WHERE o.shopId = :shopId ORDER BY i.indexInViewPager LIMIT :limit"
    )
    abstract fun getShopNoveltyOffersLimited(limit: Int, shopId: Long): PagingSource<Int, Offer>

    /**
     * Every stored offer in id order, independent of any index table.
     */
    @Query("SELECT * FROM offers ORDER BY id")
    abstract fun getAllOffers(): PagingSource<Int, Offer>

    /**
     * Only the index rows of the given rubric count, because index_in_rubric holds all rubrics
     * together.
     */
    @Query(
        "SELECT o.* FROM offers o INNER JOIN index_in_rubric i ON i.offerId = o.id " +
            "WHERE i.rubricId = :rubricId ORDER BY i.indexInViewPager"
    )
    abstract fun getRubricOffers(rubricId: Long): PagingSource<Int, Offer>

    /**
     * Filters on both rubric and shop; the shopId argument comes first.
     */
    @Query(
        "SELECT o.* FROM offers o INNER JOIN index_in_rubric i ON i.offerId = o.id " +
            "WHERE i.rubricId = :rubricId AND o.shopId = :shopId ORDER BY i.indexInViewPager"
    )
    abstract fun getShopRubricOffers(shopId: Long, rubricId: Long): PagingSource<Int, Offer>

    /**
     * The search text plays no part here; the result is whatever index_in_search holds.
     */
    @Query("SELECT o.* FROM offers o INNER JOIN index_in_search i ON i.offerId = o.id ORDER BY i.indexInViewPager")
    abstract fun searchOffers(): PagingSource<Int, Offer>

    @Query(
        "SELECT o.* FROM offers o INNER JOIN index_in_search i ON i.offerId = o.id " +
            "WHERE o.shopId = :shopId ORDER BY i.indexInViewPager"
    )
    abstract fun searchOffersByShop(shopId: Long): PagingSource<Int, Offer>

    @Query("SELECT o.* FROM offers o INNER JOIN index_in_promos i ON i.offerId = o.id ORDER BY i.indexInViewPager")
    abstract fun promoOffers(): PagingSource<Int, Offer>

    @Query(
        "SELECT o.* FROM offers o INNER JOIN index_in_promos i ON i.offerId = o.id " +
            "WHERE o.shopId = :shopId ORDER BY i.indexInViewPager"
    )
    abstract fun promoOffersByShop(shopId: Long): PagingSource<Int, Offer>

    /**
     * Membership comes from index_in_favourites, not from the offer's isFavourite column.
     */
    @Query(
        "SELECT o.* FROM offers o INNER JOIN index_in_favourites i ON i.offerId = o.id " +
            "ORDER BY i.indexInViewPager"
    )
    abstract fun pagingSourceFavourites(): PagingSource<Int, Offer>

    /**
     * An offer with another shop or a null shopId is dropped here while its index row stays.
     */
    @Query(
        "SELECT o.* FROM offers o INNER JOIN index_in_favourites i ON i.offerId = o.id " +
            "WHERE o.shopId = :shopId ORDER BY i.indexInViewPager"
    )
    abstract fun pagingSourceFavouritesByShop(shopId: Long): PagingSource<Int, Offer>

    /**
     * The novelties list. The server has already filtered it by source and rubric, so those only
     * select the request, not the rows. pagesCount -1 reads all rows, otherwise
     * pagesCount * pageSize rows.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun noveltyOffersPagingSource(
        source: OffersSource,
        rubricId: Long?,
        pagesCount: Int,
        pageSize: Int
    ): PagingSource<Int, Offer> =
        if (pagesCount == -1) getNoveltyOffers() else getNoveltyOffersLimited(pagesCount * pageSize)

    /** The rubric's list; the server has already filtered it by source and consumer. */
    @Suppress("UNUSED_PARAMETER")
    open fun offersPagingSource(source: OffersSource, rubricId: Long, consumerId: Long): PagingSource<Int, Offer> =
        getRubricOffers(rubricId)

    /** The search results; the server has already filtered them by source and rubric. */
    @Suppress("UNUSED_PARAMETER")
    open fun searchOffersPagingSource(source: OffersSource, rubricId: Long?): PagingSource<Int, Offer> =
        searchOffers()
    //endregion
}
