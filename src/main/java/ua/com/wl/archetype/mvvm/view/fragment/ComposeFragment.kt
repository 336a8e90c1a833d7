package ua.com.wl.archetype.mvvm.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ua.com.wl.core.di.dagger.FragmentInjector
import ua.com.wl.core.di.dagger.Injectable

/**
 * A fragment whose view is a ComposeView showing [SetComposeView]. Fragments marked [Injectable]
 * get their fields injected in onAttach by the application's [FragmentInjector], before onCreate
 * creates the view model through [createViewModel]. The view model observes the fragment's
 * lifecycle.
 */
abstract class ComposeFragment<VM : StatelessFragmentViewModel> : Fragment() {

    /**
     * Set in onCreate and kept until the fragment is destroyed.
     */
    var viewModel: VM? = null
        private set

    /**
     * Builds or looks up this fragment's view model; called once, from onCreate.
     */
    protected abstract fun createViewModel(): FragmentViewModelCallbacks

    @Composable
    abstract fun SetComposeView()

    override fun onAttach(context: Context) {
        if (this::class.java.isAnnotationPresent(Injectable::class.java)) {
            val injector = checkNotNull(context.applicationContext as? FragmentInjector) {
                "The application must implement FragmentInjector to inject ${this::class.java.name}"
            }
            injector.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val vm = createViewModel() as VM
        viewModel = vm
        lifecycle.addObserver(vm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { SetComposeView() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.startObservers(viewLifecycleOwner)
    }

    override fun onStart() {
        super.onStart()
        viewModel?.onStart()
    }

    override fun onStop() {
        viewModel?.onStop()
        super.onStop()
    }
}
