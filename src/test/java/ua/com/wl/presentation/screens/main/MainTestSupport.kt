package ua.com.wl.presentation.screens.main

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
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
        // Robolectric keeps statics across tests: coroutines and Compose get this test's main looper.
        Dispatchers.setMain(Handler(Looper.getMainLooper()).asCoroutineDispatcher())
        (field(AndroidUiDispatcher::class.java, "currentThread").get(null) as ThreadLocal<*>).remove()
        renewComposeMain()
        renewDataStores()
    }

    /** Signs up [phone] in city 1 through the app, which keeps the session; with [currentShop], shop 1 is current. */
    fun signUp(phone: String = "+380501112233", currentShop: Boolean = true) = runBlocking {
        val auth = app.component.authInteractor()
        auth.confirmCode(CodeRequest(phone))
        auth.signUp(signUpRequest { cityId = 1; this.phone = phone; smsCode = server.lastCode(phone) }, "device-1").getOrNull()
            ?: fail("sign-up failed")
        app.component.consumerInteractor().fetchSettings()
        if (currentShop) app.component.shopsInteractor()
            .fetchShops(cityId = 1, isPending = false, pageSize = 10, isShopChainSupported = false, setDefaultShop = true)
    }

    fun stop() {
        server.stop()
        System.clearProperty(Configurator.SERVER_URL_PROPERTY)
        Dispatchers.resetMain()
    }
}

private fun field(target: Any, name: String) =
    (target as? Class<*> ?: target.javaClass).getDeclaredField(name).apply { isAccessible = true }

/** Points Compose's main dispatcher (paged lists present on it) at this test's looper. */
private fun renewComposeMain() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val choreographer = Choreographer.getInstance()
    field(dispatcher, "choreographer").set(dispatcher, choreographer)
    field(dispatcher, "handler").set(dispatcher, Handler(Looper.getMainLooper()))
    field(dispatcher, "scheduledTrampolineDispatch").set(dispatcher, false)
    field(dispatcher, "scheduledFrameDispatch").set(dispatcher, false)
    (field(dispatcher, "toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
    (field(dispatcher, "toRunOnFrame").get(dispatcher) as MutableCollection<*>).clear()
    val clock = field(dispatcher, "frameClock").get(dispatcher)
    field(clock, "choreographer").set(clock, choreographer)
}

/**
 * Drops the paging keys and business stores the first test's application left in their delegates,
 * so this test's application keeps them in its own files. Call before the app's interactors are built.
 */
private fun renewDataStores() = listOf("PagingKeysDataStoreKt" to "pagingKeysDataStore", "BusinessDataStoreKt" to "businessDataStore")
    .forEach { (file, store) ->
        val delegate = field(Class.forName("ua.com.wl.dlp.data.store.proto.$file"), "$store\$delegate").get(null)
        field(delegate, "INSTANCE").set(delegate, null)
    }


