/*
 * Hands a fetched offers page to offersAssistant to be stored in the in-memory destination, tagged
 * with its rubric.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.domain.interactors.impl.assistants.OffersDestination

internal suspend fun OffersInteractorImpl.processInMemoryOffers(
    rubricId: Long?,
    offers: PagedResponse<BaseOfferResponse>?
) {
    // A null page is ignored without error.
    if (offers != null) {
        offersAssistant.processOffersResponse(
            rubricId = rubricId,
            destination = OffersDestination.IN_MEMORY,
            pagedResponse = offers
        )
    }
}
