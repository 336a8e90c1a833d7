package ua.com.wl.core.extensions.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * This fragment's NavController while the fragment is the current destination [currentDestId];
 * null otherwise, e.g. after navigation has already left it, which keeps a second click from
 * navigating twice.
 */
fun Fragment.findNavControllerOrNull(@IdRes currentDestId: Int): NavController? {
    if (!isAdded) return null
    val navController = try {
        findNavController()
    } catch (e: IllegalStateException) {
        return null
    }
    return navController.takeIf { it.currentDestination?.id == currentDestId }
}

fun Fragment.findNavControllerSafely(@IdRes currentDestId: Int): NavController? =
    findNavControllerOrNull(currentDestId)

fun Fragment.navigationController(@IdRes currentDestId: Int): NavController? =
    findNavControllerOrNull(currentDestId)

/**
 * The controller of [fragment], shown as [currentDestId]; falls back to the fragment's own
 * controller when it is no longer the current destination.
 */
fun navController(fragment: Fragment, @IdRes currentDestId: Int): NavController =
    fragment.findNavControllerOrNull(currentDestId) ?: fragment.findNavController()

/**
 * Navigates through [ids] (destinations or actions) in turn; only the last one gets [args].
 */
fun NavController.navigate(ids: List<Int>, args: Bundle?) {
    ids.forEachIndexed { index, id ->
        navigate(id, if (index == ids.lastIndex) args else null)
    }
}

fun NavController.navigateBack() {
    if (!popBackStack()) navigateUp()
}
