/*
 * Shows the shops of the consumer's city and makes the tapped one current. On creation, the view
 * model reads the profile's city id and loads one page of shops into shops. pick marks a shop
 * current and then raises picked. The fragment collects both flows and pops itself once picked is
 * true. The nav_back_supported argument decides whether a back icon is shown and whether system
 * back is blocked.
 */
package ua.com.wl.presentation.screens.shops

import android.app.Application
import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.Navigabless
import ua.com.wl.presentation.Toolbar
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.screens.auth.city_selector.PickList
import ua.com.wl.presentation.screens.profile.delete_profile.setNavigationListener
import ua.com.wl.presentation.toolbarContent
import ua.com.wl.utils.ioDispatcher

/** The shops of the consumer's city, from the server (null while they load); a picked one becomes current. */
class SelectShopFragmentVM(
    application: Application,
    private val shopsInteractor: ShopsInteractor,
    consumerInteractor: ConsumerInteractor,
    private val configurator: Configurator,
) : StatelessFragmentViewModel(application) {

    /**
     * Read once when the view model is built; the same value goes to both the shop fetch and
     * markShopAsCurrent.
     */
    private val hasShopChains = shopsInteractor.hasChains()

    /**
     * A failed fetch sets an empty list rather than leaving null, so a failed load and a city
     * without shops look the same here.
     */
    val shops = MutableStateFlow<List<ShopShortResponse<BaseShopPermissionsDto>>?>(null)

    /** True once the picked shop is current. */
    val picked = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            val page = withContext(ioDispatcher) {
                // A failed profile fetch yields a null city id, which is still passed on to
                // fetchShops.
                val cityId = consumerInteractor.fetchProfileData().getOrNull()?.cityId
                // Only this first page is read, so at most 100 shops are listed.
                shopsInteractor.fetchShops(cityId = cityId, isPending = false, pageSize = 100, isShopChainSupported = hasShopChains)
            }
            // Runs back on the view model's scope after withContext returns, so the flow is
            // written outside the IO dispatcher.
            shops.value = page.getOrNull()?.items.orEmpty()
        }
    }

    /** With the flags the start-up sync passes. */
    fun pick(shopId: Long) {
        viewModelScope.launch {
            // Runs on the IO dispatcher; picked is set only after this call has returned, whatever
            // it returned.
            withContext(ioDispatcher) { shopsInteractor.markShopAsCurrent(shopId, hasShopChains, configurator.isForceSync()) }
            picked.value = true
        }
    }
}

/** selectShop: a tap makes the shop current and leaves; with nav_back_supported false there is no way back. */
@Injectable
class SelectShopFragment : ComposeFragment<SelectShopFragmentVM>(), Toolbared, Navigabless {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * No arguments or no such key both give true, so a plain navigation to this screen keeps back
     * enabled.
     */
    private val backSupported get() = arguments?.getBoolean("nav_back_supported", true) ?: true

    override val toolbarContent: ToolbarContent
        get() = toolbarContent {
            title(Toolbar.Title.Id(R.string.CHOOSE_SHOP))
            // When back is not supported no icon is set at all.
            if (backSupported) navigationIcon = { R.drawable.ic_nav_back }
        }

    // Kept by the back stack entry: the start-up sync may ask for the shop again, which gives the
    // entry a new fragment, and a pick made on the one before still leaves.
    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(findNavController().getBackStackEntry(R.id.selectShop), viewModelFactory)[SelectShopFragmentVM::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty callback consumes system back presses while this fragment is at least started;
        // it is removed when the fragment is destroyed.
        if (!backSupported) requireActivity().onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onResume() {
        super.onResume()
        // Set on resume and cleared on pause, so the handler acts only while this screen is in
        // front.
        setNavigationListener { findNavController().navigateUp() }
    }

    override fun onPause() {
        setNavigationListener(null)
        super.onPause()
    }

    @Composable
    override fun SetComposeView() {
        val vm = viewModel ?: return
        val shops by vm.shops.collectAsState()
        val picked by vm.picked.collectAsState()
        // Keyed on picked, so it reruns when the value changes. A fragment recreated over a view
        // model already holding true pops at once.
        LaunchedEffect(picked) { if (picked) findNavController().popBackStack() }
        // shops is null while loading. Each row joins the name and address on two lines, dropping
        // whichever is null.
        PickList(shops, { it.id }, { "shop_${it.id}" }, { listOfNotNull(it.name, it.address).joinToString("\n") }) { vm.pick(it.id) }
    }
}
