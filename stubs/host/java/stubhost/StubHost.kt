// The stand-in host: Robolectric plays the device, the in-process stub server the backend. Not a test;
// run it explicitly: mvn -B -q test -Dtest=StubHost [-Dstubhost.signUp=+380501112233] [-Duployal.server.url=<server>]
package stubhost

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import ua.com.wl.App
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.signUpRequest
import ua.com.wl.presentation.screens.main.MainActivity

/** The texts a user sees under [view]. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> view.children.flatMap { visibleTexts(it) }.toList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StubHost {

    @Test
    fun run() {
        val server = if (System.getProperty(Configurator.SERVER_URL_PROPERTY) == null) StubServer.start() else null
        server?.let { System.setProperty(Configurator.SERVER_URL_PROPERTY, it.url) }
        System.getProperty("stubhost.signUp")?.let { phone -> signUp(phone, server) }

        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        shadowOf(activity).nextStartedActivity?.let { next ->
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            settle()
        }
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        visibleTexts(root).forEach { println("  $it") }
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/screen.png")
        }.onFailure { println("No screenshot: $it") }
        server?.stop()
    }

    private fun signUp(phone: String, server: StubServer?) = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        val auth = app.component.authInteractor()
        auth.confirmCode(CodeRequest(phone))
        val code = server?.lastCode(phone) ?: error("stubhost.signUp needs the in-process server")
        auth.signUp(signUpRequest { cityId = 1; this.phone = phone; smsCode = code }, "stub-host")
        app.component.consumerInteractor().fetchSettings()
    }

    /** Lets the start-up requests come back and the screen settle. */
    private fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(40)
    }
}
