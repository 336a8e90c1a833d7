/*
 * Declares one Retrofit call that pages through the consumer's balance changes, each page arriving
 * in the data envelope as a PagedResponse whose pages start at 1.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse

interface HistoryApiV2 {

    /** The consumer's balance changes, newest first. */
    @GET("api/v2/history/transactions/")
    suspend fun getTransactions(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<DataResponse<PagedResponse<BalanceChangeResponse>>>
}
