/*
 * Shows a paged list of offers. onCreate gets the view model from the injected factory and builds
 * an adapter whose pre-order buttons call the view model's increment and decrement methods.
 * onCreateView returns the list that pagedList builds around that adapter. onViewCreated binds the
 * view model's paged offers to the adapter and writes each paging state into the view model's
 * pagingUiState. Each lifecycle step reads lateinit fields that an earlier step set, so the calls
 * must come in this order.
 */
package ua.com.wl.presentation.screens.offers.novelty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.presentation.screens.offers.OffersListDeps
import ua.com.wl.presentation.screens.offers.bindPaging
import ua.com.wl.presentation.screens.offers.pagedList
import ua.com.wl.presentation.screens.offers.inject
import ua.com.wl.presentation.screens.offers.offersAdapter

@Injectable
class NoveltyOffersFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var deps: OffersListDeps

    lateinit var viewModel: NoveltyOffersFragmentVM

    lateinit var adapter: OffersAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and deps are set before
        // onCreate reads them.
        inject(context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[NoveltyOffersFragmentVM::class.java]
        adapter = offersAdapter(deps, viewModel::incOfferPreOrderCounter, viewModel::decOfferPreOrderCounter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        pagedList(inflater.context, adapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindPaging(viewModel.pagedOffers, adapter) { viewModel.pagingUiState.value = it }
    }
}
