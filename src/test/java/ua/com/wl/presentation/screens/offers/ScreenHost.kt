package ua.com.wl.presentation.screens.offers

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.uployal.galickasvigina.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ua.com.wl.presentation.screens.main.MainActivity

/** The main screen, signed in, with the destination [id] opened. */
class ScreenHost(id: Int, args: Bundle? = null, intent: Intent? = null) {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    val nav: NavController get() = activity.liveNavController.value!!

    init {
        nav.navigate(id, args)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> fragment(): F =
        (activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as F
}
