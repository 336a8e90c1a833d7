/*
 * Hosts BookingsScreen in a Compose fragment with the bookings title in the toolbar; the injected
 * factory builds its view model.
 */
package ua.com.wl.presentation.screens.bookings

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.presentation.Toolbar
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.toolbarContent

@Injectable
class BookingsFragment : ComposeFragment<BookingsFragmentVM>(), Toolbared {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * A new toolbar content is built on each read.
     */
    override val toolbarContent: ToolbarContent
        get() = toolbarContent { title(Toolbar.Title.Id(R.string.bookings_title)) }

    @Composable
    override fun SetComposeView() {
        // Nothing is drawn while viewModel is null.
        viewModel?.let { BookingsScreen(it, findNavController()) }
    }

    /**
     * ViewModelProvider returns the same BookingsFragmentVM for this fragment across configuration
     * changes.
     */
    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(this, viewModelFactory)[BookingsFragmentVM::class.java]
}
