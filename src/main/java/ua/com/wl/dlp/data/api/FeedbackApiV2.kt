/*
 * Declares one Retrofit call that posts the consumer's feedback and expects no response body.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ua.com.wl.dlp.data.api.requests.feedback.FeedbackRequest

interface FeedbackApiV2 {

    @POST("api/v2/feedback/")
    suspend fun sendFeedback(@Body request: FeedbackRequest): Response<Unit>
}
