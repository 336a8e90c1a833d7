package ua.com.wl.dlp.domain.interactors

import ua.com.wl.dlp.data.api.requests.auth.AuthRequest
import ua.com.wl.dlp.data.api.requests.auth.CardsStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.DeleteProfileRequest
import ua.com.wl.dlp.data.api.requests.auth.IdentificationStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.api.requests.auth.SignUpRequest
import ua.com.wl.dlp.domain.interactors.events.AuthEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer
import ua.com.wl.dlp.data.api.responses.auth.AuthResponse
import ua.com.wl.dlp.data.api.responses.auth.CardsStatusResponse
import ua.com.wl.dlp.data.api.responses.auth.CodeResponse
import ua.com.wl.dlp.data.api.responses.auth.IdentificationStatusResponse
import ua.com.wl.dlp.data.api.responses.auth.SessionResponse
import ua.com.wl.dlp.domain.Result

/**
 * Sign-in, sign-up, session and account calls; also consumes AuthEvents.
 */
interface AuthInteractor : EventsConsumer<AuthEvents> {

  /**
   * The phone-entry step: the server sends the first code and answers whether the phone signs in
   * or up, how it is verified, the code's digit count and a call id. Opens no session.
   */
  suspend fun authenticate(request: AuthRequest): Result<AuthResponse>

  /**
   * signIn and signUp accept a null deviceToken. deleteProfile takes a request, while
   * deleteAccount takes none.
   */
  suspend fun signIn(
    request: SignInRequest,
    deviceToken: String?,
  ): Result<SessionResponse>

  suspend fun signUp(
    request: SignUpRequest,
    deviceToken: String?,
  ): Result<SessionResponse>

  suspend fun deleteProfile(request: DeleteProfileRequest): Result<Unit>

  suspend fun confirmCode(request: CodeRequest): Result<CodeResponse>

  suspend fun setRememberMe(rememberMe: Boolean): Result<Boolean>

  suspend fun fetchCardsStatus(request: CardsStatusRequest): Result<CardsStatusResponse>

  suspend fun fetchIdentificationStatus(request: IdentificationStatusRequest): Result<IdentificationStatusResponse>

  suspend fun refreshSession(): Result<SessionResponse>

  suspend fun deleteAccount(): Result<Unit>

  suspend fun signOut(): Result<Unit>
}
