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

/**
 * Sign-in, sign-up, session and account calls; also consumes AuthEvents. Every call returns Any?,
 * so callers must check the result's runtime type.
 */
interface AuthInteractor : EventsConsumer<AuthEvents> {

  /**
   * signIn and signUp accept a null deviceToken. deleteProfile takes a request, while
   * deleteAccount takes none.
   */
  suspend fun authenticate(request: AuthRequest): Any?

  suspend fun signIn(
    request: SignInRequest,
    deviceToken: String?,
  ): Any?

  suspend fun signUp(
    request: SignUpRequest,
    deviceToken: String?,
  ): Any?

  suspend fun deleteProfile(request: DeleteProfileRequest): Any?

  suspend fun confirmCode(request: CodeRequest): Any?

  suspend fun setRememberMe(rememberMe: Boolean): Any?

  suspend fun fetchCardsStatus(request: CardsStatusRequest): Any?

  suspend fun fetchIdentificationStatus(request: IdentificationStatusRequest): Any?

  suspend fun refreshSession(): Any?

  suspend fun deleteAccount(): Any?

  suspend fun signOut(): Any?
}
