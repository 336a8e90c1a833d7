package ua.com.wl.dlp.domain.interactors.impl

/**
 * A successful call always yields true, whatever the response body holds.
 */
@Suppress("TestFunctionName")
suspend fun OffersInteractorImpl.removeOfferFromFavourite(offerId: Long) =
    callApi({ offersApiV1.removeOfferFromFavourite(offerId) }, null)
        .map { true }
        // Keeps the locally stored offer in sync once the server has accepted the removal
        .onSuccess { offersAssistant.setFavourite(offerId, false) }
