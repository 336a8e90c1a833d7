/*
 * Declares Retrofit calls that read one promotion or a filtered page of them. Every filter of the
 * list call is nullable and dropped from the URL when null, so a call with all filters null sends
 * only page and page_size.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse

interface PromotionsApiV2 {

    /** One promotion, sent without the data envelope. */
    @GET("api/v2/promotions/{promo_id}/")
    suspend fun getPromotion(@Path("promo_id") promoId: Long): Response<PromotionResponse>

    /** promo_type_in is a comma-separated list of PromoType values. */
    @GET("api/v2/promotions/")
    suspend fun getPromotions(
        @Query("shop_id") shopId: Long?,
        @Query("offer_id") offerId: Long?,
        @Query("category_id") categoryId: Long?,
        @Query("promo_type") promoType: String?,
        @Query("promo_type_in") promoTypeIn: String?,
        @Query("status") promoStatus: String?,
        @Query("overall_type") overallType: String?,
        @Query("order_by") orderBy: String?,
        @Query("page") pageNumber: Int,
        @Query("page_size") countPerPage: Int,
    ): Response<DataResponse<PagedResponse<PromotionResponse>>>
}
