/*
 * Declares Retrofit calls for a consumer's table bookings: list them page by page, read one,
 * create one and reject one. Each is a suspend function returning Retrofit's Response, so a
 * non-2xx status arrives as an unsuccessful Response rather than an exception, and
 * ErrorsMapper.map can turn it into an ApiException.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.requests.booking.CreateBookingRequest
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.booking.BookedResponse
import ua.com.wl.dlp.data.api.responses.booking.BookingDetailResponse
import ua.com.wl.dlp.data.api.responses.booking.BookingItemResponse

interface BookingsApiV2 {

    @GET("api/v2/bookings/")
    suspend fun getBookings(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<DataResponse<PagedResponse<BookingItemResponse>>>

    @GET("api/v2/bookings/{booking_id}/")
    suspend fun getBooking(@Path("booking_id") bookingId: Long): Response<DataResponse<BookingDetailResponse>>

    @POST("api/v2/bookings/")
    suspend fun createBooking(@Body request: CreateBookingRequest): Response<DataResponse<BookedResponse>>

    /**
     * Rejection returns no body, so success is read from the status code alone.
     */
    @POST("api/v2/bookings/{booking_id}/reject/")
    suspend fun rejectBooking(@Path("booking_id") bookingId: Long): Response<Unit>
}
