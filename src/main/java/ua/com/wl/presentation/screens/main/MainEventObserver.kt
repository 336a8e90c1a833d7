/*
 * Turns each MainEvent into navigation on the activity's current NavController, and does nothing
 * while liveNavController or its value is null. RequireCity swaps in the nested shops graph before
 * opening the city screen. RequireShop opens the shop picker through a global action with back
 * navigation turned off.
 */
package ua.com.wl.presentation.screens.main

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import io.uployal.galickasvigina.R

internal class MainEventObserver(
    private val activity: MainActivity
) : Observer<MainEvent> {
    override fun onChanged(value: MainEvent) {
        when (value) {
            is MainEvent.RequireCity -> activity.liveNavController?.value?.let{
                // The graph is replaced first so that the following navigate call resolves
                // R.id.city against the shops graph.
                it.setGraph(R.navigation.nav_nested_graph_shops)
                it.navigate(R.id.city, bundleOf(
                    "nav_back_supported" to false,
                    "only_update" to true,
                    "only_select_city" to false,
                    "screen" to "home"
                ))
            }
            is MainEvent.RequireShop -> activity.liveNavController?.value?.navigate(
                R.id.action_global_select_shop,
                bundleOf("nav_back_supported" to false)
            )
        }
    }
}
