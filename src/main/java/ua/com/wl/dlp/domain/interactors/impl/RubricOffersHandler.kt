/*
 * Saves a fetched page of offers under rubricId through the offers assistant, marked with the
 * RUBRIC destination. A null response is skipped, so nothing is saved.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.domain.interactors.impl.assistants.OffersDestination

internal class RubricOffersHandler(
        private val impl: OffersInteractorImpl,
        private val rubricId: Long?
) {
    suspend operator fun invoke(response: PagedResponse<BaseOfferResponse>?) {
        if (response != null) impl.offersAssistant.saveOffers(rubricId, OffersDestination.RUBRIC, response)
    }
}
