/*
 * Declares Retrofit calls for offers: one offer's details, crediting or reading its bonuses,
 * novelties, a shop's rubrics, a filtered list and a text search. Every call wraps its answer in
 * the data envelope, and list calls return numbered pages. Nullable query parameters left null are
 * dropped from the URL, so each filter applies only when a value is given.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.api.responses.offer.BaseOfferResponse
import ua.com.wl.dlp.data.api.responses.offer.OfferResponse
import ua.com.wl.dlp.data.api.responses.offer.OffersRubricResponse
import ua.com.wl.dlp.domain.interactors.OffersSource

interface OffersApiV2 {

    /**
     * A null shopId sends the request with the offer id alone.
     */
    @GET("api/v2/offers/{offer_id}/")
    suspend fun getOffer(
        @Path("offer_id") offerId: Long,
        @Query("shop_id") shopId: Long?,
    ): Response<DataResponse<OfferResponse>>

    /** Credits the bonuses for viewing the offer. */
    @POST("api/v2/offers/{offer_id}/view-bonuses/")
    suspend fun collectBonusesPerOfferView(
        @Path("offer_id") offerId: Long,
        @Query("city_id") cityId: Long?,
    ): Response<DataResponse<BalanceChangeResponse>>

    /**
     * Unlike the view-bonuses call this is a GET, answered with the same BalanceChangeResponse
     * shape.
     */
    @GET("api/v2/offers/{offer_id}/bonuses/")
    suspend fun getOfferBonuses(@Path("offer_id") offerId: Long): Response<DataResponse<BalanceChangeResponse>>

    /**
     * source is an OffersSource value sent in its string form, and a non-null rubricId narrows the
     * novelties to one rubric.
     */
    @GET("api/v2/offers/novelties/")
    suspend fun getNoveltyOffers(
        @Query("source") source: OffersSource,
        @Query("rubric_id") rubricId: Long?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<DataResponse<PagedResponse<BaseOfferResponse>>>

    /**
     * shopId is a non-null Long here, so it is always sent, unlike the optional filters elsewhere
     * in this interface.
     */
    @GET("api/v2/offers/rubrics/")
    suspend fun getRubrics(
        @Query("shop_id") shopId: Long,
        @Query("locale") locale: String?,
        @Query("page") page: Int,
        @Query("page_size") perPage: Int,
    ): Response<DataResponse<PagedResponse<OffersRubricResponse>>>

    /** Offers filtered by any of city, shop, promotion, chain and rubric, novelties or favourites only. */
    @GET("api/v2/offers/")
    suspend fun getOffers(
        @Query("city_id") cityId: Long?,
        @Query("shop_id") shopId: Long?,
        @Query("promotion_id") promotionId: Long? = null,
        @Query("chain_id") chainId: Long? = null,
        @Query("rubric_id") rubricId: Long? = null,
        @Query("is_novelty") isNovelty: Boolean? = null,
        @Query("is_favourite") isFavourites: Boolean? = null,
        @Query("page") pageNumber: Int,
        @Query("page_size") pageSize: Int,
    ): Response<DataResponse<PagedResponse<BaseOfferResponse>>>

    /**
     * search is required and sent as given, while shopId, promotionId, chainId and rubricId
     * default to null and then stay out of the URL.
     */
    @GET("api/v2/offers/search/")
    suspend fun searchOffers(
        @Query("city_id") cityId: Long?,
        @Query("shop_id") shopId: Long? = null,
        @Query("promotion_id") promotionId: Long? = null,
        @Query("chain_id") chainId: Long? = null,
        @Query("rubric_id") rubricId: Long? = null,
        @Query("search") search: String,
        @Query("page") pageNumber: Int,
        @Query("page_size") perPage: Int,
    ): Response<DataResponse<PagedResponse<BaseOfferResponse>>>
}
