/*
 * Declares Retrofit calls that page through social projects, read one and donate to one. The
 * single project uses the same BaseSocialProjectResponse as the list items, and a donation returns
 * no body, so its outcome is only the status code.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.requests.social_project.DonateRequest
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.social_project.BaseSocialProjectResponse

interface SocialProjectsApiV2 {

    /** status is ACTIVE or FINISHED. */
    @GET("api/v2/social-projects/")
    suspend fun getSocialProjects(
        @Query("provider_id") providerId: Long?,
        @Query("status") status: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<DataResponse<PagedResponse<BaseSocialProjectResponse>>>

    @GET("api/v2/social-projects/{project_id}/")
    suspend fun getSocialProject(@Path("project_id") projectId: Long): Response<DataResponse<BaseSocialProjectResponse>>

    /**
     * The amount travels in the JSON body of DonateRequest and the project id in the path.
     */
    @POST("api/v2/social-projects/{project_id}/donate/")
    suspend fun donate(@Path("project_id") projectId: Long, @Body request: DonateRequest): Response<Unit>
}
