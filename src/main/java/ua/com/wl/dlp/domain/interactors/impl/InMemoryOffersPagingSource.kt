/*
 * Builds a paging source that reads every offer from the cache database's offers DAO, with no shop
 * or rubric filter.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingSource
import ua.com.wl.dlp.data.db.entities.offer.Offer

internal fun OffersInteractorImpl.inMemoryOffersPagingSource(): PagingSource<Int, Offer> =
    cacheDatabase.offersDao().getAllOffers()
