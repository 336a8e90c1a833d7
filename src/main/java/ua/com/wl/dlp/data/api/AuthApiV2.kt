/*
 * Declares the phone sign-in and sign-up endpoints as Retrofit suspend calls under api/v2/auth/.
 * Each answers a Response, so an HTTP error status comes back as a Response to check rather than
 * as an exception, while a network failure still throws. Bodies of the data calls are wrapped in
 * DataResponse; sign-out and profile deletion read no body.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ua.com.wl.dlp.data.api.requests.auth.AuthRequest
import ua.com.wl.dlp.data.api.requests.auth.CardsStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.DeleteProfileRequest
import ua.com.wl.dlp.data.api.requests.auth.IdentificationStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.RefreshSessionRequest
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.api.requests.auth.SignUpRequest
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.auth.AuthResponse
import ua.com.wl.dlp.data.api.responses.auth.CardsStatusResponse
import ua.com.wl.dlp.data.api.responses.auth.CodeResponse
import ua.com.wl.dlp.data.api.responses.auth.IdentificationStatusResponse
import ua.com.wl.dlp.data.api.responses.auth.SessionResponse

/**
 * Phone sign-in and sign-up. Device-Token identifies the device for push messages.
 */
interface AuthApiV2 {

    /** The phone-entry step: sends the first code and tells how the phone signs in or up. */
    @POST("api/v2/auth/")
    suspend fun authenticate(@Body request: AuthRequest): Response<DataResponse<AuthResponse>>

    @POST("api/v2/auth/refresh/")
    suspend fun refreshSession(@Body request: RefreshSessionRequest): Response<DataResponse<SessionResponse>>

    /** Sends a verification code (SMS or call) to the phone. */
    @POST("api/v2/auth/code/")
    suspend fun confirmCode(@Body request: CodeRequest): Response<DataResponse<CodeResponse>>

    @POST("api/v2/auth/identification-status/")
    suspend fun identificationStatus(
        @Body request: IdentificationStatusRequest,
    ): Response<DataResponse<IdentificationStatusResponse>>

    @POST("api/v2/auth/cards-status/")
    suspend fun cardsStatus(@Body request: CardsStatusRequest): Response<DataResponse<CardsStatusResponse>>

    /**
     * Retrofit leaves out the Device-Token header when deviceToken is null, and the request is
     * then sent without it.
     */
    @POST("api/v2/auth/sign-in/")
    suspend fun signIn(
        @Body request: SignInRequest,
        @Header("Device-Token") deviceToken: String?,
    ): Response<DataResponse<SessionResponse>>

    /**
     * Answers a SessionResponse like signIn, and drops a null Device-Token the same way.
     */
    @POST("api/v2/auth/sign-up/")
    suspend fun signUp(
        @Body request: SignUpRequest,
        @Header("Device-Token") deviceToken: String?,
    ): Response<DataResponse<SessionResponse>>

    @POST("api/v2/auth/sign-out/")
    suspend fun signOut(): Response<Unit>

    /**
     * A 2xx status is the only sign of success here.
     */
    @POST("api/v2/auth/delete-profile/")
    suspend fun deleteProfile(@Body request: DeleteProfileRequest): Response<Unit>
}
