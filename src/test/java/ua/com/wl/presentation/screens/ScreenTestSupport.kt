package ua.com.wl.presentation.screens

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.uployal.galickasvigina.R
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ua.com.wl.presentation.screens.main.MainActivity

/** MainActivity showing [destination] (with [args]) once its start-up has settled. */
fun openMain(destination: Int, intent: Intent? = null, args: Bundle? = null): ActivityController<MainActivity> {
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { main ->
        awaitScreen { main.nav.currentDestination?.id == R.id.homeFragment }
        main.nav.navigate(destination, args)
        awaitScreen { main.nav.currentDestination?.id == destination }
    }
}

val ActivityController<MainActivity>.nav: NavController get() = get().liveNavController.value!!

/** The fragment on screen in the main host. */
val ActivityController<MainActivity>.screen: Fragment
    get() = (get().supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

/**
 * Runs the main looper, frames included, until [done] holds; gives up after 30 s, as builds share
 * the machine. State changes are applied here, as Compose's applier may still serve an earlier test.
 */
fun awaitScreen(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}

// Compose views are measured here, as the paused looper may leave their layout pending.
private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> view.run {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }
    is ViewGroup -> view.children.flatMap { composeNodes(it) }.toList()
    else -> emptyList()
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The test tags of the Compose nodes under [view]. */
fun composeTags(view: View): List<String> = composeNodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

/** Taps the Compose node under [view] tagged [tag]. */
fun tapCompose(view: View, tag: String) {
    val node = composeNodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The texts the Compose views under [view] show. */
fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { it.texts() }
