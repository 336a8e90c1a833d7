// Part of the stand-in of the app's backend: the app's own API client against it.
package stubserver

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.com.wl.dlp.data.api.ApiFactory
import ua.com.wl.dlp.data.api.AuthApiV2
import ua.com.wl.dlp.data.api.ConsumerApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.api.requests.auth.signUpRequest
import ua.com.wl.dlp.data.api.requests.consumer.profile.profileRequest

class StubServerApiTest {

    @Test
    fun signsInWithTheSmsCodeAndReadsAndUpdatesTheProfile() = runBlocking {
        val server = StubServer.start()
        try {
            val factory = ApiFactory(server.url)
            val auth = factory.create(AuthApiV2::class.java)
            val phone = "+380501234567"

            assertTrue(auth.confirmCode(CodeRequest(phone)).isSuccessful)
            val signUp = auth.signUp(signUpRequest { cityId = 1; this.phone = phone; smsCode = server.lastCode(phone) }, "device-1")
            assertTrue(signUp.isSuccessful)

            assertTrue(auth.confirmCode(CodeRequest(phone)).isSuccessful)
            val code = server.lastCode(phone)!!
            val wrong = auth.signIn(SignInRequest(phone, if (code == "0000") "1111" else "0000", null), "device-1")
            assertEquals("CONSUMER_INVALID_CREDENTIAL", ErrorsMapper().map(wrong).code)
            val token = auth.signIn(SignInRequest(phone, code, null), "device-1").body()!!.data.token
            assertNotNull(token)

            // ApiFactory sends no Authorization header, so the test adds it.
            val anonymous = factory.create(ConsumerApiV2::class.java)
            assertEquals("NOT_AUTHENTICATED", ErrorsMapper().map(anonymous.getProfile()).code)
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Token $token").build())
            }.build()
            val consumer = factory.retrofit.newBuilder().client(client).build().create(ConsumerApiV2::class.java)

            val profile = consumer.getProfile().body()!!.data
            assertEquals(phone, profile.phone)
            assertEquals(1L, profile.cityId)
            assertEquals(50f, profile.balance)

            val updated = consumer.updateProfile(profileRequest { name = "Olena"; email = "olena@example.com"; cityId = 2 }).body()!!.data
            assertEquals("Olena", updated.name)
            val reread = consumer.getProfile().body()!!.data
            assertEquals("olena@example.com", reread.email)
            assertEquals(2L, reread.cityId)
            assertEquals(profile.id, reread.id)
        } finally {
            server.stop()
        }
    }
}
