/*
 * Declares Retrofit calls that page through coupons, read one by id and add one to the consumer's
 * wallet, with every answer wrapped in the data envelope.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.coupon.CouponResponse

interface CouponsApiV2 {

    /**
     * pageNumber and countPerPage travel as page and page_size, and pages are numbered from 1.
     */
    @GET("api/v2/coupons/")
    suspend fun getCoupons(
        @Query("page") pageNumber: Int,
        @Query("page_size") countPerPage: Int,
    ): Response<DataResponse<PagedResponse<CouponResponse>>>

    @GET("api/v2/coupons/{coupon_id}/")
    suspend fun getCoupon(@Path("coupon_id") couponId: Long): Response<DataResponse<CouponResponse>>

    /** Adds the coupon to the consumer's wallet; barcode is the code printed on the coupon. */
    @POST("api/v2/coupons/{coupon_id}/wallet/")
    suspend fun addCouponToWallet(
        @Path("coupon_id") couponId: Long,
        @Query("barcode") barcode: String,
    ): Response<DataResponse<CouponResponse>>
}
