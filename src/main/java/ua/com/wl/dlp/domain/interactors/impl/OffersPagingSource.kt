/*
 * Chooses a database paging source of offers in one rubric. For SHOP it is restricted to the shop
 * given by sourceId, and any other source ignores sourceId.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingSource
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.interactors.OffersSource

internal fun OffersInteractorImpl.offersPagingSource(
    source: OffersSource,
    sourceId: Long,
    rubricId: Long
): PagingSource<Int, Offer> =
    when (source) {
        OffersSource.SHOP -> database.offersDao().getShopRubricOffers(sourceId, rubricId)
        else -> database.offersDao().getRubricOffers(rubricId)
    }
