package ua.com.wl.dlp.data.api.errors

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns failed server calls into [ApiException]s whose message is the error code.
 */
class ErrorsMapper(private val gson: Gson = Gson()) {

    /**
     * The error of an unsuccessful response. Without a readable code in the body, the code is
     * HTTP_<status>, e.g. HTTP_500.
     */
    fun map(response: Response<*>): ApiException {
        val body = try {
            response.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        val error = try {
            body?.let { gson.fromJson(it, ErrorResponse::class.java) }
        } catch (e: JsonParseException) {
            null
        }
        val code = error?.code?.takeIf { it.isNotBlank() } ?: "$HTTP_PREFIX${response.code()}"
        return ApiException(code, response.code(), error?.message)
    }

    /**
     * The error for an exception thrown by a call: an HTTP error is read as a response, a failed
     * connection becomes NETWORK_ERROR, and anything else is returned as it is.
     */
    fun map(throwable: Throwable): Throwable = when (throwable) {
        is ApiException -> throwable
        is HttpException -> throwable.response()?.let { map(it) } ?: ApiException("$HTTP_PREFIX${throwable.code()}", throwable.code())
        is IOException -> ApiException(NETWORK_ERROR, 0, throwable.message, throwable)
        else -> throwable
    }

    companion object {
        const val NETWORK_ERROR = "NETWORK_ERROR"
        const val HTTP_PREFIX = "HTTP_"
    }
}
