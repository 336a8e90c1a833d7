/*
 * Wraps each AuthApiV2 call in safeCall and, for most calls, maps the response envelope to its
 * data. Sign-in, sign-up and refresh store the returned tokens and phone through startSession,
 * which then publishes SignedIn. Sign-out and profile deletion run endSession, which removes the
 * session keys and wipes the database on the IO dispatcher before publishing SignedOut.
 * Subscribers get both events through events, backed by a buffered publisher that drops its oldest
 * entry when full.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.content.SharedPreferences
import kotlinx.coroutines.flow.SharedFlow
import ua.com.wl.dlp.data.api.AuthApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.auth.AuthRequest
import ua.com.wl.dlp.data.api.requests.auth.CardsStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.DeleteProfileRequest
import ua.com.wl.dlp.data.api.requests.auth.IdentificationStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.RefreshSessionRequest
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.api.requests.auth.SignUpRequest
import ua.com.wl.dlp.data.api.responses.auth.SessionResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.events.AuthEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.BufferedBroadcastPublisher
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsPublisher

/**
 * Signs the consumer in and out. The session (token, refresh token, phone) and the remember-me flag
 * are kept in preferences; signing out or deleting the account also clears the local database.
 */
class AuthInteractorImpl(
    mapper: ErrorsMapper,
    private val api: AuthApiV2,
    private val database: UployalDatabase,
    private val preferences: SharedPreferences,
) : UseCase(mapper), AuthInteractor, EventsPublisher<AuthEvents> {

    private val publisher = BufferedBroadcastPublisher<AuthEvents>()

    override val events: SharedFlow<AuthEvents> get() = publisher.flow

    override suspend fun authenticate(request: AuthRequest) = safeCall({ api.authenticate(request) }).map { it.data }

    /**
     * startSession runs only on Success and takes the phone from the request, not from the
     * response, so a failure leaves the stored session as it was.
     */
    override suspend fun signIn(request: SignInRequest, deviceToken: String?) =
        safeCall({ api.signIn(request, deviceToken) }).map { it.data }.onSuccess { startSession(it, request.phone) }

    override suspend fun signUp(request: SignUpRequest, deviceToken: String?) =
        safeCall({ api.signUp(request, deviceToken) }).map { it.data }.onSuccess { startSession(it, request.phone) }

    /**
     * No map is applied, so the whole response body is returned. endSession can suspend inside
     * onSuccess because onSuccess is inline.
     */
    override suspend fun deleteProfile(request: DeleteProfileRequest) =
        safeCall({ api.deleteProfile(request) }).onSuccess { endSession() }

    override suspend fun confirmCode(request: CodeRequest) = safeCall({ api.confirmCode(request) }).map { it.data }

    /**
     * safeDbCall turns a thrown preferences error into a Failure. apply writes asynchronously, so
     * the answer is the requested flag, not a value read back.
     */
    override suspend fun setRememberMe(rememberMe: Boolean): Result<Boolean> = safeDbCall {
        preferences.edit().putBoolean(KEY_REMEMBER_ME, rememberMe).apply()
        rememberMe
    }

    override suspend fun fetchCardsStatus(request: CardsStatusRequest) =
        safeCall({ api.cardsStatus(request) }).map { it.data }

    override suspend fun fetchIdentificationStatus(request: IdentificationStatusRequest) =
        safeCall({ api.identificationStatus(request) }).map { it.data }

    /** Renews the session with the stored phone and refresh token. */
    override suspend fun refreshSession(): Result<SessionResponse> {
        // The phone may be null and is still sent. Only a missing refresh token ends the call
        // early, with a NO_SESSION Failure and no network request.
        val phone = preferences.getString(KEY_PHONE, null)
        val refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null)
            ?: return Result.Failure(IllegalStateException(NO_SESSION))
        return safeCall({ api.refreshSession(RefreshSessionRequest(phone, refreshToken)) }).map { it.data }
            .onSuccess { startSession(it, phone) }
    }

    /**
     * Delegates to deleteProfile, so the session is ended only when the server call succeeds.
     */
    override suspend fun deleteAccount() = deleteProfile(DeleteProfileRequest(null))

    override suspend fun signOut() = safeCall({ api.signOut() }).onSuccess { endSession() }

    /**
     * Writes the three keys in one editor batch, where a null value for a key acts as a removal.
     * SignedIn is published right after the batch is queued, not after it reaches disk.
     */
    private fun startSession(response: SessionResponse, phone: String?) {
        preferences.edit()
            .putString(KEY_TOKEN, response.token)
            .putString(KEY_REFRESH_TOKEN, response.refreshToken)
            .putString(KEY_PHONE, phone)
            .apply()
        publisher.publish(AuthEvents.SignedIn)
    }

    private suspend fun endSession() {
        // KEY_REMEMBER_ME is not removed here, so the remember-me flag survives sign-out and
        // deletion.
        preferences.edit().remove(KEY_TOKEN).remove(KEY_REFRESH_TOKEN).remove(KEY_PHONE).apply()
        // If clearAllTables throws, the error leaves endSession before SignedOut is published and
        // propagates out of signOut or deleteProfile, since onSuccess does not catch.
        runInBackground { database.clearAllTables() }
        publisher.publish(AuthEvents.SignedOut)
    }

    companion object {
        const val KEY_TOKEN = "auth_token"
        const val KEY_REFRESH_TOKEN = "auth_refresh_token"
        const val KEY_PHONE = "auth_phone"
        const val KEY_REMEMBER_ME = "remember_me"
        const val NO_SESSION = "NO_SESSION"
    }
}
