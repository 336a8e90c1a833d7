/*
 * Shows the paged offers of one rubric inside the inflated layout. The view model comes from the
 * injected factories, built from the fragment's arguments, so the rubric id passed on navigation
 * reaches it. The paged list is added as a child of the layout's root. onViewCreated binds the
 * view model's paged offers to the adapter.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.dlp.databinding.FragmentRubricOffersBinding
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.presentation.screens.offers.OffersListDeps
import ua.com.wl.presentation.screens.offers.bindPaging
import ua.com.wl.presentation.screens.offers.pagedList
import ua.com.wl.presentation.screens.offers.inject
import ua.com.wl.presentation.screens.offers.offersAdapter

@Injectable
class RubricOffersFragment : BaseFragment() {

    @Inject
    lateinit var factories: ViewModelFactories

    @Inject
    lateinit var deps: OffersListDeps

    lateinit var viewModel: RubricOffersFragmentVM

    lateinit var adapter: OffersAdapter

    override fun onAttach(context: Context) {
        inject(context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was opened without arguments; RubricsFragment
        // navigates to R.id.rubricOffers with rubric_id and rubric_name.
        viewModel = ViewModelProvider(this, factories.create(requireArguments()))[RubricOffersFragmentVM::class.java]
        // Unlike the novelty list, this adapter gets no pre-order callbacks.
        adapter = offersAdapter(deps)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is cast to ViewGroup so the list can be added to it; a layout whose root is not
        // a ViewGroup would throw ClassCastException.
        val binding = DataBindingUtil.inflate<FragmentRubricOffersBinding>(inflater, R.layout.fragment_rubric_offers, container, false)
        (binding.root as ViewGroup).addView(
            pagedList(inflater.context, adapter)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty handler means paging states are not stored anywhere.
        bindPaging(viewModel.pagedOffers, adapter) {}
    }
}
