/*
 * Shows the purchases Compose screen inside a fragment with a toolbar that has the app logo and
 * the main menu. The view model comes from the injected factory and is handed to PurchasesScreen
 * along with the nav controller and a post-registration flag.
 */
package ua.com.wl.presentation.screens.purchases

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.toolbarContent

@Injectable
class PurchasesFragment : ComposeFragment<PurchasesFragmentVM>(), Toolbared {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val toolbarContent: ToolbarContent?
        get() = toolbarContent {
            logo = { R.drawable.ic_app_logo_toolbar }
            menu = { R.menu.menu_main }
        }

    @Composable
    override fun SetComposeView() {
        // If no view model exists, nothing is composed.
        viewModel?.let {
            PurchasesScreen(
                vm = it,
                navController = findNavController(),
                isPostRegistration = (activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false) == true),
            )
        }
    }

    /**
     * Needs viewModelFactory to be injected first, because reading an uninitialised lateinit
     * property throws.
     */
    override fun createViewModel(): PurchasesFragmentVM =
        ViewModelProvider(this, viewModelFactory)[PurchasesFragmentVM::class.java]
}
