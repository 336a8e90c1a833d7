/*
 * Hosts the home screen as a Compose fragment whose HomeFragmentVM comes from an injected factory.
 * While the fragment is resumed, it observes the view model's shops and pre-order streams. Each
 * non-null pre-order may show a payment or an order-created dialog and is then passed back through
 * updateLastPreOrder. onPause removes these observers again. Once the view exists, it copies a
 * launch-intent flag into the view model and forwards filters that other screens leave in the
 * back-stack saved state.
 */
package ua.com.wl.presentation.screens.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.navigation.findNavControllerOrNull
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.databinding.DialogOrderingCreatedBinding
import ua.com.wl.dlp.databinding.DialogOrderingNotPayBinding
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.Spaceble
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.toolbared
import ua.com.wl.presentation.screens.home.ui.HomeScreen
import ua.com.wl.presentation.screens.home.ui.novelties.HomeOffersNoveltiesAdapter
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.utils.showMaterialDialog

@Injectable
class HomeFragment : ComposeFragment<HomeFragmentVM>(),
    Toolbared,
    Spaceble {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    @Inject
    internal lateinit var appPreferences: AppPreferences
    @Inject
    internal lateinit var homeOffersNoveltiesAdapter: HomeOffersNoveltiesAdapter
    @Inject
    internal lateinit var configurator: Configurator

    /**
     * Stays null when the host activity is not a Navigable, and HomeScreen receives it as it is.
     */
    private var navigable: Navigable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null instead of throwing when the context does not implement
        // Navigable.
        navigable = (context as? Navigable)
    }

    /**
     * This is registered in a property initializer, during construction, because the Activity
     * Result API requires registration before the fragment is created. The callback is empty, so
     * the grant result is ignored here.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }

    /**
     * Scoping the provider to this fragment returns the same HomeFragmentVM for later calls while
     * the fragment's store lives. viewModelFactory must already be injected, or the lateinit
     * access throws.
     */
    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(this, viewModelFactory).get(HomeFragmentVM::class.java)

    override fun onResume() {
        super.onResume()

        // The observer is tied to the view lifecycle and added again on every resume.
        viewModel?.shopsLiveData?.observe(viewLifecycleOwner, shopsObserver(this))

        viewModel?.run {

            preOrderLiveData?.observe(viewLifecycleOwner) { preOrder ->
                if (preOrder != null) {
                    // The first dialog needs both isConfirmed and isUnpaid. isActive is checked only when they are not
                    // both set, so at most one dialog shows per emission.
                    if (preOrder.isConfirmed && preOrder.isUnpaid) {
                        // The positive button opens the pre-order screen for preOrder.orderId. If no nav
                        // controller is found, the click does nothing.
                        showMaterialDialog(
                            requireContext(),
                            layoutRes = R.layout.dialog_ordering_not_pay,
                            negativeTitle = getString(R.string.CLOSE),
                            positiveTitle = getString(R.string.MAKE_PAYMENT_BUTTON_TITLE),
                            headerCreator = { binding: DialogOrderingNotPayBinding -> binding.setPreOrderNumber(preOrder.orderId) },
                            okClickAction = { dialog ->
                                findNavControllerOrNull(R.id.homeFragment)?.navigate(
                                    HomeFragmentDirections.PreOrder(preOrder.orderId)
                                )
                            }
                        )
                    } else if (preOrder.isActive) {
                        // This dialog has only a close button. Its header shows the pre-order
                        // time, formatted with the configurator's 12-hour and locale flags.
                        showMaterialDialog(
                            requireContext(),
                            layoutRes = R.layout.dialog_ordering_created,
                            negativeTitle = getString(R.string.CLOSE),
                            headerCreator = { dialogBinding: DialogOrderingCreatedBinding ->
                                dialogBinding.setIs12HourFormat(configurator.is12HourFormat())
                                dialogBinding.setDateTime(preOrder.dateTime)
                                dialogBinding.setUseProhibitedLocale(configurator.useProhibitedLocale())
                            }
                        )
                    }
                    // Runs for every non-null emission, whether or not a dialog was shown. For
                    // example, a pre-order that is neither confirmed-and-unpaid nor active shows
                    // nothing but is still recorded.
                    viewModel?.updateLastPreOrder(lastPreOrder = preOrder)
                }
            }

        }

    }


    override fun onPause() {
        super.onPause()

        // onResume observes them again, so each has one observer here at a time.
        viewModel?.shopsLiveData?.removeObservers(viewLifecycleOwner)
        viewModel?.preOrderLiveData?.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel?.apply {

            // getBooleanExtra gives false when the extra is absent. If there is no activity, the
            // value set is null.
            isLoginWithoutRegistration.value = activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)

        }

        // Results from other screens arrive in the current back-stack entry's saved state. Without
        // a nav controller, no filter is ever forwarded.
        findNavControllerOrNull(R.id.homeFragment)
            ?.currentBackStackEntry
            ?.savedStateHandle?.apply {
                // Null values are skipped, so only a filter that is actually set replaces the view
                // model's current one.
                getLiveData<PromotionsFilter?>("promotion_filter")
                    .observe(viewLifecycleOwner) { it?.run { viewModel?.promotionsFilter?.value = this } }

                getLiveData<PromotionsFilter?>("discount_filter")
                    .observe(viewLifecycleOwner) { it?.run { viewModel?.discountPromotionsFilter?.value = this } }

                getLiveData<PromotionsFilter?>("cashback_filter")
                    .observe(viewLifecycleOwner) { it?.run { viewModel?.cashBackPromotionsFilter?.value = this } }
            }

    }


    /**
     * The getter builds a fresh ToolbarContent on each access, pairing the logo and menu
     * providers.
     */
    override val toolbarContent: ToolbarContent
        get() = toolbared {
            logo = ToolbarLogo
            menu = ToolbarMenu
        }

    // Generate Compose layers
    @Composable
    override fun SetComposeView() {
        // If the view model is null, nothing is composed.
        viewModel?.run {
            HomeScreen(
                this,
                getSpace(),
                findNavControllerOrNull(R.id.homeFragment),
                navigable,
                homeOffersNoveltiesAdapter
            )
        }
    }
}
