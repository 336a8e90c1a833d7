/*
 * Picks a database paging source of novelty offers. It is scoped to one shop for SHOP and unscoped
 * for any other source, and it can be capped to a row count.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.interactors.OffersSource

// A pagesCount of -1 loads all novelty offers without a limit
internal fun OffersInteractorImpl.noveltyOffersPagingSource(
    source: OffersSource,
    pagesCount: Int,
    sourceId: Long?,
    pagingConfig: PagingConfig
): PagingSource<Int, Offer> =
    when (source) {
        OffersSource.SHOP -> {
            // The cap is pagesCount times the page size, so 3 pages of 20 limit the source to 60
            // offers. For SHOP, sourceId must not be null or the !! throws.
            if (pagesCount == -1) database.offersDao()
                .getShopNoveltyOffers(sourceId!!)
            else database.offersDao()
                .getShopNoveltyOffersLimited(pagesCount * pagingConfig.pageSize, sourceId!!)
        }
        else -> {
            // Every non-SHOP source ignores sourceId.
            if (pagesCount == -1) database.offersDao().getNoveltyOffers()
            else database.offersDao().getNoveltyOffersLimited(pagesCount * pagingConfig.pageSize)
        }
    }
