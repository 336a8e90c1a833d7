/*
 * Writes offers from network responses into Room databases inside transactions, and keeps per-list
 * position indices (rubric, search, promos, novelties, favourites) in step with the stored offers.
 * Single offers go through processOfferResponse. Paged lists go through processOffersResponse,
 * which picks a database by destination, clears that list's indices on page 1 and upserts each
 * offer with its position. Favourite toggling rewrites the favourites index so the newest
 * favourite sits at position 0. storeOffer and saveOffers wrap these calls in UseCase.catching and
 * answer a Result.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import androidx.room.withTransaction
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.data.api.responses.offer.OfferResponse
import ua.com.wl.dlp.data.api.responses.offer.toOffer
import ua.com.wl.dlp.data.api.responses.offer.toOfferEntity
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.dao.OffersDao
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInFavourites
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInNovelties
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInPromos
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInRubric
import ua.com.wl.dlp.data.db.entities.offer.paging.IndexInSearch
import ua.com.wl.dlp.utils.getIndexInViewPager
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase

/**
 * secondaryDatabase is used only for the IN_MEMORY destination in processOffersResponse; every
 * other path reads and writes database.
 */
class OffersAssistant(
    val database: UployalDatabase,
    val secondaryDatabase: UployalDatabase
) {

    /**
     * toOffer gets null for a new offer and the stored row otherwise; the existence check, read
     * and write run in one transaction so they commit together.
     */
    suspend fun processOfferResponse(offerResponse: OfferResponse) {
        database.withTransaction {
            if (!database.offersDao().offerExists(offerResponse.id)) {
                database.offersDao().insertOffer(offerResponse.toOffer(null))
            } else {
                database.offersDao().updateOffer(
                    offerResponse.toOffer(database.offersDao().getOffer(offerResponse.id))
                )
            }
        }
    }

    suspend fun processOffersResponse(
        rubricId: Long?,
        destination: OffersDestination,
        pagedResponse: PagedResponse<BaseOfferResponse>
    ) {
        // target and db are chosen by the same test and must stay matched, or the DAO writes would
        // fall outside the transaction opened on db.
        val target: OffersDao =
            if (destination == OffersDestination.IN_MEMORY) secondaryDatabase.offersDao() else database.offersDao()

        val db: UployalDatabase =
            if (destination == OffersDestination.IN_MEMORY) secondaryDatabase else database

        db.withTransaction {

            // If either paging field is null, the page is dropped and nothing is written, not even
            // the offers.
            val pageNumber = pagedResponse.currentPage ?: return@withTransaction
            val pagesTotal = pagedResponse.pagesCount ?: return@withTransaction

            // A first page clears that list's old positions so a reload replaces the list instead
            // of mixing with earlier entries; RUBRIC clears only the given rubric, and IN_MEMORY
            // clears nothing.
            if (pageNumber == 1) {
                when (destination) {
                    OffersDestination.RUBRIC -> target.deleteIndicesInRubric(rubricId!!)
                    OffersDestination.SEARCH -> target.deleteIndicesInSearch()
                    OffersDestination.PROMOS -> target.deleteIndicesInPromos()
                    OffersDestination.NOVELTIES -> target.deleteIndicesInNovelties()
                    OffersDestination.FAVOURITES -> target.deleteIndicesInFavourites()
                    else -> Unit
                }
            }

            // index is the offer's position within this page, in response order.
            pagedResponse.results.forEachIndexed { index, offerResponse ->
                if (!target.offerExists(offerResponse.id)) {
                    target.insertOffer(offerResponse.toOfferEntity(null))
                } else {
                    target.updateOffer(
                        offerResponse.toOfferEntity(
                            target.getOffer(offerResponse.id)
                        )
                    )
                }

                // The in-page index is combined with the page number and page count to give a
                // position across the whole list.
                val indexInViewPager = getIndexInViewPager(pageNumber, pagesTotal, index)

                when (destination) {
                    // For offer 5 in rubric 3 the key is 5 shl 32 or 3 = 21474836483, so the same
                    // offer gets one row per rubric.
                    OffersDestination.RUBRIC -> {
                        // A null rubricId throws here and rolls back the whole page.
                        val checkedRubricId = rubricId!!
                        // Key is the offer id in the high 32 bits and the rubric id in the low ones
                        target.upsertIndexInRubric(
                            IndexInRubric(offerResponse.id shl 32 or checkedRubricId, offerResponse.id, checkedRubricId, indexInViewPager)
                        )
                    }
                    // These lists are keyed by offer id alone, so each offer holds one position
                    // per list; IN_MEMORY stores the offer but no index.
                    OffersDestination.SEARCH -> target.upsertIndexInSearch(
                        IndexInSearch(offerResponse.id, indexInViewPager)
                    )
                    OffersDestination.PROMOS -> target.upsertIndexInPromos(
                        IndexInPromos(offerResponse.id, indexInViewPager)
                    )
                    OffersDestination.NOVELTIES -> target.upsertIndexInNovelties(
                        IndexInNovelties(offerResponse.id, indexInViewPager)
                    )
                    OffersDestination.FAVOURITES -> target.upsertIndexInFavourites(
                        IndexInFavourites(offerResponse.id, indexInViewPager)
                    )
                    else -> Unit
                }
            }
        }
    }

    /**
     * An offer that isn't stored is left alone; only bonusesCollected changes on the stored row.
     */
    suspend fun markOfferBonusesCollected(offerId: Long) {
        database.withTransaction {
            if (!database.offersDao().offerExists(offerId)) {
                return@withTransaction
            }
            database.offersDao().getOffer(offerId)?.let {
                database.offersDao().updateOffer(it.copy(bonusesCollected = true))
            }
        }
    }

    /**
     * The offer row is updated only if stored, but the favourites index below is rewritten either
     * way.
     */
    suspend fun changeOfferFavouriteStatus(offerId: Long, isFavourite: Boolean) {
        database.withTransaction {
            if (database.offersDao().offerExists(offerId)) {
                database.offersDao().getOffer(offerId)?.let { offer ->
                    database.offersDao().updateOffer(offer.copy(isFavourite = isFavourite))
                }
            }

            // On removal, if no index row was deleted nothing else changes; otherwise the
            // remaining entries are renumbered 0..n-1 in the order the DAO returns them, e.g.
            // positions 0, 2 left after removing 1 become 0, 1.
            if (!isFavourite) {
                // Disable offer favourite status
                if (database.offersDao().deleteIndexInFavourites(offerId) <= 0) {
                    return@withTransaction
                }

                val indices = database.offersDao().getIndicesInFavourites().mapIndexed { index, elem ->
                    index to elem.offerId
                }

                indices.forEach { (index, elemOfferId) ->
                    upsertIndexInFavourites(elemOfferId, index)
                }

                return@withTransaction
            }

            // Enable offer favourite status
            database.offersDao().getIndicesInFavourites().forEach { entity ->
                upsertIndexInFavourites(entity.offerId, entity.indexInViewPager + 1)
            }

            upsertIndexInFavourites(offerId, 0)
        }
    }

    /** Stores the offer and answers the stored row. */
    suspend fun storeOffer(offerResponse: OfferResponse): Result<Offer> = UseCase.catching {
        // The stored row is read back only after processOfferResponse has committed its
        // transaction.
        processOfferResponse(offerResponse)
        database.offersDao().getOfferById(offerResponse.id)
    }

    /**
     * rubricId is read only for RUBRIC, so null is passed here.
     */
    suspend fun storeNoveltyOffers(pagedResponse: PagedResponse<BaseOfferResponse>) =
        saveOffers(null, OffersDestination.NOVELTIES, pagedResponse)

    suspend fun storeSearchOffers(pagedResponse: PagedResponse<BaseOfferResponse>) =
        saveOffers(null, OffersDestination.SEARCH, pagedResponse)

    /** Stores the page under destination and answers it. */
    suspend fun saveOffers(
        rubricId: Long?,
        destination: OffersDestination,
        pagedResponse: PagedResponse<BaseOfferResponse>,
    ): Result<PagedResponse<BaseOfferResponse>> = UseCase.catching {
        processOffersResponse(rubricId, destination, pagedResponse)
        pagedResponse
    }

    /**
     * Unlike storeOffer and saveOffers, this is not wrapped in UseCase.catching, so exceptions
     * reach the caller.
     */
    suspend fun setFavourite(offerId: Long, isFavourite: Boolean) = changeOfferFavouriteStatus(offerId, isFavourite)

    /**
     * Always writes to database, inside whichever transaction the caller holds.
     */
    private suspend fun upsertIndexInFavourites(offerId: Long, indexInViewPager: Int) {
        database.offersDao().upsertIndexInFavourites(
            IndexInFavourites(offerId, indexInViewPager)
        )
    }
}
