/*
 * Declares Retrofit calls for orders and pre-orders: each kind can be paged through and read by
 * id, an order can be rated, and a pre-order can be created from a CreatePreOrderRequest. Every
 * answer is wrapped in the data envelope.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.requests.orders.order.RateOrderRequest
import ua.com.wl.dlp.data.api.requests.orders.pre_order.CreatePreOrderRequest
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.orders.order.OrderResponse
import ua.com.wl.dlp.data.api.responses.orders.pre_order.PreOrderResponse

interface OrdersApiV2 {

    @GET("api/v2/orders/")
    suspend fun getOrders(
        @Query("page") pageNumber: Int,
        @Query("page_size") countPerPage: Int,
    ): Response<DataResponse<PagedResponse<OrderResponse>>>

    @GET("api/v2/orders/{order_id}/")
    suspend fun getOrder(@Path("order_id") orderId: Long): Response<DataResponse<OrderResponse>>

    /**
     * The rating goes in the body as RateOrderRequest, and the answer is the rated order.
     */
    @POST("api/v2/orders/{order_id}/rate/")
    suspend fun rateOrder(
        @Path("order_id") orderId: Long,
        @Body request: RateOrderRequest,
    ): Response<DataResponse<OrderResponse>>

    @GET("api/v2/pre-orders/")
    suspend fun getPreOrders(
        @Query("page") pageNumber: Int,
        @Query("page_size") countPerPage: Int,
    ): Response<DataResponse<PagedResponse<PreOrderResponse>>>

    @GET("api/v2/pre-orders/{pre_order_id}/")
    suspend fun getPreOrder(@Path("pre_order_id") preOrderId: Long): Response<DataResponse<PreOrderResponse>>

    /**
     * The new pre-order comes back whole, so its id and state can be read from the answer.
     */
    @POST("api/v2/pre-orders/")
    suspend fun createPreOrder(@Body request: CreatePreOrderRequest): Response<DataResponse<PreOrderResponse>>
}
