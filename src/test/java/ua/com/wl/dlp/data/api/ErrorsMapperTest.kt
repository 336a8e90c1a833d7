/*
 * Checks how ErrorsMapper turns failed responses and thrown errors into exceptions: a JSON error
 * body supplies the code, details and HTTP status, and other failures get a fallback code or pass
 * through.
 */
package ua.com.wl.dlp.data.api

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import ua.com.wl.dlp.data.api.errors.ApiException
import ua.com.wl.dlp.data.api.errors.ErrorsMapper

class ErrorsMapperTest {

    private val mapper = ErrorsMapper()

    /**
     * Builds a Retrofit error response with a JSON content type, the form in which the mapper
     * reads the server's error body.
     */
    private fun error(status: Int, body: String): Response<Any> =
        Response.error(status, ResponseBody.create(MediaType.get("application/json"), body))

    @Test
    fun errorBodyCodeBecomesTheExceptionMessage() {
        val e = mapper.map(error(400, """{"code": "WRONG_PASSWORD", "message": "Wrong code"}"""))
        assertEquals("WRONG_PASSWORD", e.message)
        assertEquals(400, e.httpCode)
        assertEquals("Wrong code", e.details)

        // An HttpException that wraps the response yields an ApiException whose code comes from
        // the body, even when the body has no message field.
        val thrown = mapper.map(HttpException(error(403, """{"code": "WRONG_CALL_ID"}"""))) as ApiException
        assertEquals("WRONG_CALL_ID", thrown.code)
    }

    @Test
    fun unreadableBodyNetworkAndOtherErrors() {
        // A body that is not JSON falls back to HTTP_ plus the status, so 500 gives HTTP_500.
        assertEquals("HTTP_500", mapper.map(error(500, "<html>")).message)
        // An IOException maps to the network error code, and any other throwable comes back as the
        // same object.
        assertEquals(ErrorsMapper.NETWORK_ERROR, mapper.map(IOException("timeout")).message)
        val other = IllegalStateException("x")
        assertSame(other, mapper.map(other))
    }
}
