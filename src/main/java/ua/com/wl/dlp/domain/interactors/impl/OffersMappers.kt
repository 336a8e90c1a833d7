package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.data.api.responses.offer.OfferResponse
import ua.com.wl.dlp.data.api.responses.offer.OffersRubricResponse
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.impl.assistants.OffersDestination

// The steps of the offers calls: each mapper takes the data out of the server's envelope.

internal fun offerMapper(response: DataResponse<OfferResponse>): OfferResponse = response.data

internal fun collectBonusesMapper(response: DataResponse<BalanceChangeResponse>?): BalanceChangeResponse? = response?.data

/** A successful favourite call always means the offer is now a favourite. */
internal fun Unit.favouriteResponseMapper(): Boolean = true

internal fun noveltyOffersMapper(response: DataResponse<PagedResponse<BaseOfferResponse>>) = response.data

internal fun searchOffersMapper(response: DataResponse<PagedResponse<BaseOfferResponse>>) = response.data

internal object PromosResultMapper :
        (DataResponse<PagedResponse<BaseOfferResponse>>) -> PagedResponse<BaseOfferResponse> {
    override fun invoke(response: DataResponse<PagedResponse<BaseOfferResponse>>) = response.data
}

internal object RubricsResultMapper :
        (DataResponse<PagedResponse<OffersRubricResponse>>) -> PagedResponse<OffersRubricResponse> {
    override fun invoke(response: DataResponse<PagedResponse<OffersRubricResponse>>) = response.data
}

/** Stores a page of promotional offers in the promos list. */
internal suspend fun OffersInteractorImpl.promosResultHandler(response: PagedResponse<BaseOfferResponse>) {
    offersAssistant.saveOffers(null, OffersDestination.PROMOS, response)
}

/** One page of favourites; without a source all favourites are asked for. */
internal class LoadFavouriteOffersBlock(
    private val impl: OffersInteractorImpl,
    private val source: OffersSource?,
    private val sourceId: Long?,
    private val pageNumber: Int,
    private val countPerPage: Int,
) : suspend () -> Response<DataResponse<PagedResponse<BaseOfferResponse>>> {
    override suspend fun invoke() =
        FavouriteOffersRequest(impl, source ?: OffersSource.ALL, sourceId, pageNumber, countPerPage)()
}

internal class LoadFavouriteOffersMapper :
        (DataResponse<PagedResponse<BaseOfferResponse>>) -> PagedResponse<BaseOfferResponse> {
    override fun invoke(response: DataResponse<PagedResponse<BaseOfferResponse>>) = response.data
}

/** Stores the favourites page in the favourites list. */
internal class LoadFavouriteOffersAction(private val impl: OffersInteractorImpl) :
        suspend (PagedResponse<BaseOfferResponse>) -> Result<PagedResponse<BaseOfferResponse>> {
    override suspend fun invoke(response: PagedResponse<BaseOfferResponse>) =
        impl.offersAssistant.saveOffers(null, OffersDestination.FAVOURITES, response)
}

/** Runs the offer lookup off the main thread. */
internal suspend fun OffersInteractorImpl.fetchWithCache(block: suspend () -> Offer): Offer = runInBackground(block)

/** Loads the offer through fallback once pre has confirmed it may be read. */
internal suspend fun OffersInteractorImpl.checkThenLoad(pre: suspend () -> Boolean, fallback: suspend () -> Offer): Offer {
    check(pre()) { "OFFER_IS_NOT_AVAILABLE" }
    return fallback()
}

internal suspend fun OffersInteractorImpl.loadLocal(block: suspend () -> Offer): Offer = runDbQuery(block)
