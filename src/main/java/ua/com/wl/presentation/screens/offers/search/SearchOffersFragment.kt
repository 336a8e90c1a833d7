/*
 * Shows a search field above a list of offers that match the typed text. The field is a Compose
 * OutlinedTextField. Its text lives in this fragment's state, and each change also goes to the
 * view model's query, which drives paging. The list is the layout's offersRecyclerView, using the
 * adapter built in onCreate. onViewCreated sets up the binding, adds the field and binds paging,
 * writing each paging state into the view model's pagingState.
 */
package ua.com.wl.presentation.screens.offers.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.dlp.databinding.FragmentSearchOffersBinding
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.presentation.screens.offers.OffersListDeps
import ua.com.wl.presentation.screens.offers.bindPaging
import ua.com.wl.presentation.screens.offers.inject
import ua.com.wl.presentation.screens.offers.offersAdapter

@Injectable
class SearchOffersFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var deps: OffersListDeps

    lateinit var viewModel: SearchOffersFragmentVM

    lateinit var adapter: OffersAdapter

    lateinit var binding: FragmentSearchOffersBinding

    /**
     * The field shows this state; each change sets it and query together, so both hold the same
     * untrimmed text.
     */
    private val text = mutableStateOf("")

    override fun onAttach(context: Context) {
        inject(context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[SearchOffersFragmentVM::class.java]
        adapter = offersAdapter(deps)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is set only here, so onViewCreated must run after this.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_offers, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(11, viewModel)
        binding.offersRecyclerView.adapter = adapter
        binding.composeView.setContent {
            // Writing to query restarts the search in the view model with the new text.
            OutlinedTextField(text.value, { text.value = it; viewModel.query.value = it })
        }
        bindPaging(viewModel.pagedOffers, adapter) { viewModel.pagingState.value = it }
    }
}
