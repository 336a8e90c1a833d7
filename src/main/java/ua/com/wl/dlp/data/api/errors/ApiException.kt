package ua.com.wl.dlp.data.api.errors

/**
 * A failed server call. message is the error code (such as WRONG_PASSWORD), which the screens
 * match on; details is the server's text for the consumer; httpCode is 0 when no response came.
 */
class ApiException(
    val code: String,
    val httpCode: Int,
    val details: String? = null,
    cause: Throwable? = null,
) : Exception(code, cause)
