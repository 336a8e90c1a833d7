/*
 * Lets a consumer choose a city. The view model's cities flow feeds a pick list, and a tap sends a
 * profile update with the chosen city id, run off the main thread. On success, the navigation
 * graph is replaced by the main graph and the shop choice opens with back navigation turned off.
 * On error, a toast shows the message. Both injected fields are lateinit, so they must be set
 * before createViewModel or pick runs.
 */
package ua.com.wl.presentation.screens.shops

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.dlp.data.api.requests.consumer.profile.profileRequest
import ua.com.wl.dlp.data.db.entities.shop.City
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.presentation.Navigabless
import ua.com.wl.presentation.Toolbar
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.screens.auth.city_selector.AuthCitySelectorFragmentVM
import ua.com.wl.presentation.screens.auth.city_selector.PickList
import ua.com.wl.presentation.toolbarContent
import ua.com.wl.utils.ioDispatcher
import ua.com.wl.utils.showToast

/**
 * city of nav_nested_graph_shops, for a profile without a city: the auth city list. A pick saves
 * the profile's city, then the main graph comes back with the shop choice on top.
 */
@Injectable
class CitySelectorFragment : ComposeFragment<AuthCitySelectorFragmentVM>(), Toolbared, Navigabless {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var consumerInteractor: ConsumerInteractor

    override val toolbarContent: ToolbarContent
        get() = toolbarContent { title(Toolbar.Title.Id(R.string.auth_choose_city)) }

    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(this, viewModelFactory)[AuthCitySelectorFragmentVM::class.java]

    @Composable
    override fun SetComposeView() {
        // The elvis return draws nothing while there is no view model; otherwise this recomposes
        // on each emission of cities.
        val cities by (viewModel ?: return).cities.collectAsState()
        PickList(cities, { it.id }, { "city_${it.id}" }, { it.name }, ::pick)
    }

    private fun pick(city: City) {
        // Scoped to the view's lifecycle, so if the view is destroyed mid-save the coroutine is
        // cancelled and the callbacks below do not run.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(ioDispatcher) { consumerInteractor.saveProfile(profileRequest { cityId = city.id }) }
                .onSuccess {
                    val nav = findNavController()
                    // Setting a graph resets the back stack to that graph's start, so this screen
                    // cannot be returned to. The navigate below must follow it, because the global
                    // action id is looked up in the graph now set.
                    nav.setGraph(R.navigation.nav_graph_main)
                    // false makes the shop screen hide its back icon and swallow system back
                    // presses.
                    nav.navigate(R.id.action_global_select_shop, bundleOf("nav_back_supported" to false))
                }
                .onError { showToast(null, requireContext(), it.message) }
        }
    }
}
