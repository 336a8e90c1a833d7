package ua.com.wl.presentation.screens.main

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import ua.com.wl.App
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.signUpRequest

/** The app (created by Robolectric from the manifest) against an in-process stub server. */
class StubbedApp {
    val server: StubServer = StubServer.start()
    val app: App get() = RuntimeEnvironment.getApplication() as App

    init {
        System.setProperty(Configurator.SERVER_URL_PROPERTY, server.url)
    }

    /** Signs up [phone] in city 1 through the app, which keeps the session; with [currentShop], shop 1 is current. */
    fun signUp(phone: String = "+380501112233", currentShop: Boolean = true) = runBlocking {
        val auth = app.component.authInteractor()
        auth.confirmCode(CodeRequest(phone))
        auth.signUp(signUpRequest { cityId = 1; this.phone = phone; smsCode = server.lastCode(phone) }, "device-1").getOrNull()
            ?: fail("sign-up failed")
        if (currentShop) app.component.shopsInteractor()
            .fetchShops(cityId = 1, isPending = false, pageSize = 10, isShopChainSupported = false, setDefaultShop = true)
    }

    fun stop() {
        server.stop()
        System.clearProperty(Configurator.SERVER_URL_PROPERTY)
    }
}

/** Runs the main looper until [done] holds, while the app's network calls finish on their threads. */
fun awaitMain(done: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}
