/*
 * Declares Retrofit calls for the signed-in consumer. The profile is read with GET and changed
 * with PATCH on the same path, and both answers are a ProfileResponse inside the data envelope,
 * while referrals come back as numbered pages.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.requests.consumer.profile.ProfileRequest
import ua.com.wl.dlp.data.api.requests.consumer.referral.InviteRequest
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.consumer.business.BusinessSettingsResponse
import ua.com.wl.dlp.data.api.responses.consumer.profile.ProfileResponse
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.data.api.responses.consumer.referral.ConsumerReferralsResponse

/**
 * The signed-in consumer: profile, business settings, rank and referrals.
 */
interface ConsumerApiV2 {

    @GET("api/v2/consumer/profile/")
    suspend fun getProfile(): Response<DataResponse<ProfileResponse>>

    /**
     * The answer is decoded as a whole ProfileResponse, not just the fields that were sent.
     */
    @PATCH("api/v2/consumer/profile/")
    suspend fun updateProfile(@Body request: ProfileRequest): Response<DataResponse<ProfileResponse>>

    @GET("api/v2/consumer/business-settings/")
    suspend fun getBusinessSettings(): Response<DataResponse<BusinessSettingsResponse>>

    /**
     * A null locale leaves the parameter out of the URL, as Retrofit skips null query values.
     */
    @GET("api/v2/consumer/rank/")
    suspend fun getRank(@Query("locale") locale: String?): Response<DataResponse<RankResponse>>

    /** Consumers who joined in the last days days. */
    @GET("api/v2/consumer/referrals/")
    suspend fun getReferrals(
        @Query("days") days: Int?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<DataResponse<PagedResponse<ConsumerReferralsResponse>>>

    /**
     * The invite returns no body, so its outcome is only the status code.
     */
    @POST("api/v2/consumer/referrals/invite/")
    suspend fun invite(@Body request: InviteRequest): Response<Unit>
}
