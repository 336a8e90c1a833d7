/*
 * Lists offer rubrics as clickable text rows and opens a rubric's offers on tap. In onCreate the
 * view model is added as an observer of the fragment lifecycle. In onViewCreated its observers
 * start with the view lifecycle, and its rubrics LiveData is copied into a Compose state. The
 * LazyColumn reads that state, so each new list recomposes the rows. The LazyColumn sits in a
 * ComposeView appended to the inflated layout's root.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.dlp.data.api.responses.offer.OffersRubricResponse
import ua.com.wl.dlp.databinding.FragmentRubricsBinding
import ua.com.wl.presentation.screens.offers.inject

@Injectable
class RubricsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: RubricsFragmentVM

    /**
     * Owned by the fragment rather than the view: it starts empty, so there are no rows until the
     * first rubrics value arrives, and a recreated view shows the last list at once.
     */
    private val rubrics = mutableStateOf(emptyList<OffersRubricResponse>())

    override fun onAttach(context: Context) {
        inject(context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[RubricsFragmentVM::class.java]
        // The view model observes the fragment's lifecycle here, not the view's.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentRubricsBinding>(inflater, R.layout.fragment_rubrics, container, false)
        (binding.root as ViewGroup).addView(ComposeView(inflater.context).apply {
            setContent {
                LazyColumn {
                    // A rubric with a null name shows as an empty row but can still be tapped.
                    items(rubrics.value) { rubric ->
                        Text(rubric.name.orEmpty(), Modifier.clickable {
                            // RubricOffersFragmentVM reads rubric_id with getLong.
                            findNavController().navigate(R.id.rubricOffers, bundleOf("rubric_id" to rubric.id, "rubric_name" to rubric.name))
                        })
                    }
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.startObservers(viewLifecycleOwner)
        // The observer does nothing; observing keeps pagingState active for as long as the view
        // lives.
        viewModel.pagingState.observe(viewLifecycleOwner) {}
        viewModel.rubrics.observe(viewLifecycleOwner) { rubrics.value = it }
    }
}
