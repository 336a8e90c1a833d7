/*
 * Loads favourite offers as one page, then maps and flat-maps the result through interactor-bound
 * helpers.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun OffersInteractorImpl.loadFavouriteOffers() =
        loadOffersPage(LoadFavouriteOffersBlock(impl = this, null, null, 0, 0), null).map(LoadFavouriteOffersMapper()).flatMap(LoadFavouriteOffersAction(impl = this))
