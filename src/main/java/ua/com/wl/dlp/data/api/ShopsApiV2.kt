/*
 * Declares Retrofit calls for shops, chains and cities. Most answers come in the data envelope,
 * but happy hours and both reward lists are decoded straight into PagedResponse, so callers read
 * their items without unwrapping data. geo_position is passed through as a string, and any
 * nullable query parameter left null is omitted.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.shop.BaseShopChainResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopDetailResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopHappyHoursResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopRewardReceiptResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopRewardRegularResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse
import ua.com.wl.dlp.data.api.responses.shop.chain.BaseChainResponse
import ua.com.wl.dlp.data.api.responses.shop.chain.ChainResponse
import ua.com.wl.dlp.data.api.responses.shop.city.CityResponse

/**
 * Shops, their chains and cities. geo_position is "latitude,longitude".
 */
interface ShopsApiV2 {

    /**
     * isPending is a non-null Boolean, so it is always sent here, whereas chains may leave it out.
     */
    @GET("api/v2/shops/")
    suspend fun getShops(
        @Query("city_id") cityId: Long?,
        @Query("chain_id") chainId: Long?,
        @Query("is_pending") isPending: Boolean,
        @Query("page") pageNumber: Int,
        @Query("page_size") countPerPage: Int,
        @Query("order_by") orderBy: String?,
        @Query("query") query: String?,
        @Query("geo_position") geoPosition: String?,
    ): Response<DataResponse<PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>>>

    /**
     * geoPosition, when given, goes along with the shop id, and null leaves it out.
     */
    @GET("api/v2/shops/{shop_id}/")
    suspend fun getShopDetail(
        @Path("shop_id") shopId: Long,
        @Query("geo_position") geoPosition: String?,
    ): Response<DataResponse<ShopDetailResponse>>

    /**
     * No data envelope here: the response body is the PagedResponse itself.
     */
    @GET("api/v2/shops/{shop_id}/happy-hours/")
    suspend fun getShopHappyHours(@Path("shop_id") shopId: Long): Response<PagedResponse<ShopHappyHoursResponse>>

    @GET("api/v2/shops/{shop_id}/rewards/receipt/")
    suspend fun getShopRewardReceipt(@Path("shop_id") shopId: Long): Response<PagedResponse<ShopRewardReceiptResponse>>

    @GET("api/v2/shops/{shop_id}/rewards/regular/")
    suspend fun getShopRewardRegular(@Path("shop_id") shopId: Long): Response<PagedResponse<ShopRewardRegularResponse>>

    /**
     * Each item is a BaseChainResponse carrying BaseShopChainResponse shops, and the chains and
     * their shops take separate orderings.
     */
    @GET("api/v2/chains/")
    suspend fun chains(
        @Query("city_id") cityId: Long?,
        @Query("geo_position") geoPosition: String?,
        @Query("is_pending") isPending: Boolean?,
        @Query("order_by") chainOrderBy: String?,
        @Query("shops_order_by") shopsOrderBy: String?,
        @Query("page") pageNumber: Int,
        @Query("page_size") countPerPage: Int,
    ): Response<DataResponse<PagedResponse<BaseChainResponse<BaseShopChainResponse>>>>

    @GET("api/v2/chains/{chain_id}/")
    suspend fun chain(
        @Path("chain_id") chainId: Long,
        @Query("geo_position") geoPosition: String?,
    ): Response<DataResponse<ChainResponse>>

    /**
     * page defaults to 1 and query to null, so a caller passing only pageSize gets the first page
     * without a search filter.
     */
    @GET("api/v2/cities/")
    suspend fun getCities(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int,
        @Query("query") query: String? = null,
    ): Response<DataResponse<PagedResponse<CityResponse>>>

    /**
     * Returns one city by id inside the data envelope.
     */
    @GET("api/v2/cities/{city_id}/")
    suspend fun getCity(@Path("city_id") cityId: Long): Response<DataResponse<CityResponse>>
}
