package ua.com.wl.dlp.domain

import androidx.room.withTransaction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase

/**
 * Base of the interactor implementations: runs server calls and database work and turns their
 * outcome into a [Result]. Failed calls are mapped through the ErrorsMapper when one is given.
 */
abstract class UseCase(private val mapper: ErrorsMapper?) {

    /** The HTTP 4xx class of a failed call, handed to the errorHandler of [request]. */
    enum class ClientErrorCode(val httpCode: Int) {
        BadRequest(400), Unauthorized(401), Forbidden(403), NotFound(404), Conflict(409), Other(0);

        companion object {
            fun of(httpCode: Int) = values().firstOrNull { it.httpCode == httpCode } ?: Other
        }
    }

    /** A client error the caller's errorHandler chose to handle itself. */
    class ClientErrorException(val code: ClientErrorCode, cause: Throwable) : Exception(cause.message, cause)

    /** The error thrown when runIfAllowed's conditions do not hold. */
    class NotAllowedException : IllegalStateException(NOT_ALLOWED)

    //region Server calls

    internal fun mapError(error: Throwable): Throwable = mapper?.map(error) ?: error

    @Suppress("UNCHECKED_CAST")
    internal suspend fun <T> safeCall(
        request: suspend () -> Response<T>,
        errorHandler: ((Throwable) -> Throwable)? = null,
    ): Result<T> = try {
        val response = request()
        if (response.isSuccessful) {
            Result.Success(response.body() as T)
        } else {
            val error = mapper?.map(response) ?: HttpException(response)
            Result.Failure(errorHandler?.invoke(error) ?: error)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        val error = mapError(e)
        Result.Failure(errorHandler?.invoke(error) ?: error)
    }

    internal suspend fun <T> safeRequest(
        request: suspend () -> Response<T>,
        errorHandler: ((Throwable) -> Throwable)? = null,
    ) = safeCall(request, errorHandler)

    internal suspend fun <T> executeRequest(
        request: suspend () -> Response<T>,
        errorHandler: ((Throwable) -> Throwable)? = null,
    ) = safeCall(request, errorHandler)

    internal suspend fun <T> callApi(
        requestCall: suspend () -> Response<T>,
        errorHandler: ((Throwable) -> Throwable)? = null,
    ) = safeCall(requestCall, errorHandler)

    internal suspend fun <T> safeApiCall(
        request: suspend () -> Response<T>,
        errorHandler: ((Throwable) -> Throwable)? = null,
    ) = safeCall(request, errorHandler)

    internal suspend fun <T> loadOffersPage(
        request: suspend () -> Response<T>,
        errorHandler: ((Throwable) -> Throwable)? = null,
    ) = safeCall(request, errorHandler)

    internal suspend fun <T> execute(request: suspend () -> Response<T>) = safeCall(request)

    /**
     * A failed call with a 4xx status is passed to errorHandler by its [ClientErrorCode]; when the
     * handler returns true, the failure carries a [ClientErrorException] with that code.
     */
    internal suspend fun <T> request(
        load: suspend () -> Response<T>,
        errorHandler: ((ClientErrorCode) -> Boolean)?,
    ): Result<T> = safeCall(load) { error ->
        val httpCode = (error as? ua.com.wl.dlp.data.api.errors.ApiException)?.httpCode
            ?: (error as? HttpException)?.code() ?: 0
        val code = ClientErrorCode.of(httpCode)
        if (httpCode in 400..499 && errorHandler?.invoke(code) == true) ClientErrorException(code, error) else error
    }

    //endregion

    //region Database work

    internal suspend fun <T> safeDbCall(request: suspend () -> T): Result<T> = catching(request)

    internal suspend fun <T> runInTransaction(database: UployalDatabase, block: suspend () -> T): Result<T> =
        catching { database.withTransaction { block() } }

    internal suspend fun <T> UployalDatabase.runWithCatching(block: suspend () -> T): Result<T> =
        runInTransaction(this, block)

    /** Runs block only when both conditions hold, and throws [NotAllowedException] otherwise. */
    internal suspend fun <T> runIfAllowed(
        first: suspend () -> Boolean,
        second: suspend () -> Boolean,
        block: suspend () -> T,
    ): T = if (first() && second()) block() else throw NotAllowedException()

    internal suspend fun <T> runIfExists(condition: suspend () -> Boolean, block: suspend () -> T): T? =
        if (condition()) block() else null

    internal suspend fun <T> runIf(condition: suspend () -> Boolean, block: suspend () -> T): T? =
        runIfExists(condition, block)

    internal suspend fun <T> loadIfExists(condition: suspend () -> Boolean, block: suspend () -> T): T? =
        runIfExists(condition, block)

    internal suspend fun <T> executeIf(condition: suspend () -> Boolean, block: suspend () -> T): T? =
        runIfExists(condition, block)

    /** Runs step only when both existence queries answer true. */
    internal suspend fun executeIfExist(
        first: suspend () -> Boolean,
        second: suspend () -> Boolean,
        step: suspend () -> Unit,
    ) {
        runIfExists({ first() && second() }, step)
    }

    /** Runs block on the IO dispatcher when inBackground is true, otherwise in place. */
    internal suspend fun <T> runQuery(inBackground: Boolean = true, block: suspend () -> T): T =
        if (inBackground) withContext(Dispatchers.IO) { block() } else block()

    internal suspend fun <T> runUpdate(inBackground: Boolean = true, block: suspend () -> T) = runQuery(inBackground, block)

    internal suspend fun <T> dbCall(inBackground: Boolean = true, block: suspend () -> T) = runQuery(inBackground, block)

    internal suspend fun <T> executeQuery(inBackground: Boolean = true, block: suspend () -> T) = runQuery(inBackground, block)

    internal suspend fun <T> executeDelete(inBackground: Boolean = true, block: suspend () -> T) = runQuery(inBackground, block)

    internal suspend fun <T> executeUpdate(inBackground: Boolean = true, block: suspend () -> T) = runQuery(inBackground, block)

    internal suspend fun <T> executeUpdate(query: suspend () -> T): T = runQuery(false, query)

    internal suspend fun <T> runDbQuery(block: suspend () -> T): T = block()

    internal suspend fun <T> withDB(block: suspend () -> T): T = block()

    internal suspend fun <T> executeAction(action: suspend () -> T): T = action()

    internal suspend fun <T> runInBackground(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    internal suspend fun <T> ioCall(block: suspend () -> T): T = runInBackground(block)

    internal suspend fun <T> withIO(block: suspend () -> T): T = runInBackground(block)

    internal suspend fun <T> executeCall(block: suspend () -> T): T = runInBackground(block)

    internal suspend fun <T> executeFallback(block: suspend () -> T): T = block()

    /** Returns null instead of throwing. */
    internal suspend fun <T> runSafe(block: suspend () -> T?): T? = catching(block).getOrNull()

    /** Answers from primary, or from fallback when primary throws. */
    internal suspend fun <T> callWithFallback(primary: suspend () -> T, fallback: suspend () -> T): T =
        when (val result = catching(primary)) {
            is Result.Success -> result.payload
            is Result.Failure -> fallback()
        }

    /** Runs block, then onSuccess or onError; a failure is rethrown after onError. */
    internal suspend fun executeWithCallbacks(
        block: suspend () -> Unit,
        onSuccess: (Unit?) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        catching(block).onSuccess(onSuccess).onError { onError(it); throw it }
    }

    //endregion

    companion object {
        const val NOT_ALLOWED = "NOT_ALLOWED"

        internal suspend fun <T> catching(block: suspend () -> T): Result<T> = try {
            Result.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Failure(e)
        }

        internal suspend fun <T> executeInTransaction(database: UployalDatabase, action: suspend () -> T): Result<T> =
            catching { database.withTransaction { action() } }
    }
}
