/*
 * Loads one page of offers for a concrete source through OffersRequest and, on success, hands the
 * page to RubricOffersHandler together with the rubric id.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.OffersSource

/**
 * Returns only the page payload. For ALL, the failure comes back before any request is built.
 */
internal suspend fun OffersInteractorImpl.loadOffersInMemory(
        source: OffersSource,
        sourceId: Long,
        promotionId: Long?,
        rubricId: Long?,
        pageNumber: Int,
        countPerPage: Int
): Result<PagedResponse<BaseOfferResponse>> {
    // ALL is rejected before any request is made, because this path needs a concrete source to
    // derive shop and chain ids.
    if (source == OffersSource.ALL) {
        return Result.Failure(IllegalStateException("Unsupported offers source"))
    }

    // RubricOffersHandler runs only on success and receives the unwrapped page.
    return safeApiCall({
        OffersRequest(
                impl = this,
                source = source,
                sourceId = sourceId,
                promotionId = promotionId,
                rubricId = rubricId,
                pageNumber = pageNumber,
                countPerPage = countPerPage
        ).invoke()
    }, null)
            .map { response -> response.data }
            .onSuccess { response -> RubricOffersHandler(this, rubricId).invoke(response) }
}
