/*
 * Shows a shop's promotions with pull-to-refresh, a shop selector and a filter. The view model
 * comes from the injected factories, built from the arguments or an empty bundle. At creation it
 * learns whether the activity was started with LOGIN_WITHOUT_REGISTRATION. onViewCreated hands the
 * view model to the layout, binds its paging data to the adapter with updatePagingState as the
 * state handler, and applies filters that the filter screen leaves in this back stack entry.
 * refreshRetail fetches the current shop before refreshing the adapter.
 */
package ua.com.wl.presentation.screens.promotions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.databinding.FragmentPromotionsBinding
import ua.com.wl.presentation.screens.offers.bindPaging
import ua.com.wl.presentation.screens.offers.inject
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilterFragmentArgs
import ua.com.wl.presentation.screens.promotions.filter.observePromotionsFilter

@Injectable
class PromotionsRetailFragment : BaseFragment() {

    @Inject
    lateinit var factories: ViewModelFactories

    lateinit var viewModel: PromotionsRetailFragmentVM

    lateinit var binding: FragmentPromotionsBinding

    /**
     * Created with the fragment rather than the view, so the adapter outlives a recreated view; a
     * tap opens the promotion with its id under promotion_id.
     */
    val adapter = PromotionsAdapter { findNavController().navigate(R.id.promotion, bundleOf("promotion_id" to it.id)) }

    override fun onAttach(context: Context) {
        inject(context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments an empty bundle is passed, so the factory always receives a bundle.
        viewModel = ViewModelProvider(this, factories.create(arguments ?: Bundle()))[PromotionsRetailFragmentVM::class.java]
        // A missing activity or intent counts as logged in, because null == true is false.
        viewModel.isNotLoggedIn.value = activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false) == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotions, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(11, viewModel)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener(PromotionsRetailRefreshListener(this))
        binding.selectorLayout.setOnClickListener { findNavController().navigate(R.id.action_global_select_shop) }
        binding.filterButton.setOnClickListener {
            // The current filter is passed to the filter screen through
            // PromotionsFilterFragmentArgs under the key filter.
            findNavController().navigate(R.id.promotionsFilter, PromotionsFilterFragmentArgs(viewModel.filter).toBundle())
        }
        bindPaging(viewModel.pagingData, adapter, viewModel::updatePagingState)
        // The filter screen writes its result into the previous entry's saved state before
        // popping, which is this fragment's entry.
        findNavController().currentBackStackEntry?.observePromotionsFilter(viewLifecycleOwner, viewModel::applyFilter)
    }
}

/**
 * viewModel is lateinit, so this must run after onCreate; the adapter refresh starts only after
 * the shop fetch returns.
 */
suspend fun refreshRetail(fragment: PromotionsRetailFragment) {
    fragment.viewModel.fetchCurrentShop()
    fragment.adapter.refresh()
}
