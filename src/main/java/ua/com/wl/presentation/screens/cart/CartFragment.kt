/*
 * Shows the cart screen as a Compose fragment. It builds its view model from the injected factory
 * and keeps the host context when that context is a Navigable. It then hands both to CartScreen,
 * along with a navigation controller for the cart destination. The toolbar shows only the cart
 * title.
 */
package ua.com.wl.presentation.screens.cart

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.navigation.navigationController
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.Navigabless
import ua.com.wl.presentation.Toolbar
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.toolbared

@Injectable
class CartFragment : ComposeFragment<CartFragmentVM>(), Toolbared, Navigabless {

    /**
     * Must be injected before createViewModel runs, because reading an unset lateinit property
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(this, viewModelFactory)[CartFragmentVM::class.java]

    override val toolbarContent: ToolbarContent
        get() = toolbared {
            title(Toolbar.Title.Id(R.string.cart_title))
        }

    private var navigable: Navigable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement Navigable, and CartScreen then receives
        // null.
        navigable = context as? Navigable
    }

    @Composable
    override fun SetComposeView() {
        // Nothing is drawn while viewModel is null.
        viewModel?.let { cartViewModel -> CartScreen(
            cartViewModel,
            navigationController(R.id.cartFragment),
            navigable) }
    }
}
