/*
 * Shows paged promotions with a shimmer drawn over them while they load. The view is a FrameLayout
 * holding the list and, on top of it, a ComposeView that draws PromotionsScreenShimmer only while
 * isLoading is true. bindPaging updates isLoading from each paging state. The view model is built
 * by the injected factories from the arguments or an empty bundle. Filters sent back by the filter
 * screen reach the view model through applyFilter.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.presentation.screens.PagingUiState
import ua.com.wl.presentation.screens.offers.bindPaging
import ua.com.wl.presentation.screens.offers.pagedList
import ua.com.wl.presentation.screens.offers.inject
import ua.com.wl.presentation.screens.promotions.PromotionsAdapter
import ua.com.wl.presentation.screens.promotions.PromotionsScreenShimmer
import ua.com.wl.presentation.screens.promotions.filter.observePromotionsFilter

@Injectable
class OverallPromotionsFragment : BaseFragment() {

    @Inject
    lateinit var factories: ViewModelFactories

    lateinit var viewModel: OverallPromotionsFragmentVM

    /**
     * Created with the fragment; a tap opens the promotion with its id under promotion_id.
     */
    val adapter = PromotionsAdapter { findNavController().navigate(R.id.promotion, bundleOf("promotion_id" to it.id)) }

    /**
     * Starts true so the shimmer shows before the first paging state arrives; any state other than
     * Loading hides it.
     */
    private val isLoading = mutableStateOf(true)

    override fun onAttach(context: Context) {
        inject(context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factories.create(arguments ?: Bundle()))[OverallPromotionsFragmentVM::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(pagedList(context, adapter))
            // Added after the list, so the FrameLayout draws it above the list.
            addView(ComposeView(context).apply { setContent { if (isLoading.value) PromotionsScreenShimmer() } })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isLoading is true only while the state is PagingUiState.Loading.
        bindPaging(viewModel.pagingData, adapter) { isLoading.value = it is PagingUiState.Loading }
        findNavController().currentBackStackEntry?.observePromotionsFilter(viewLifecycleOwner, viewModel::applyFilter)
    }
}
