/*
 * Lets a consumer who is signing up pick a city. The view model loads one page of cities into a
 * StateFlow when it is created. PickList shows a progress row while that flow is null and a row
 * per city afterwards. The fragment hands the picked city to the previous screen's saved state and
 * then pops itself.
 */
package ua.com.wl.presentation.screens.auth.city_selector

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.FragmentInjector
import ua.com.wl.dlp.data.api.responses.shop.city.toCity
import ua.com.wl.dlp.data.db.entities.shop.City
import ua.com.wl.dlp.databinding.FragmentAuthCitySelectorBinding
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.utils.ioDispatcher

/** The cities a consumer can sign up in; null while they load. */
class AuthCitySelectorFragmentVM(application: Application, private val shopsInteractor: ShopsInteractor) :
    StatelessFragmentViewModel(application) {

    val cities = MutableStateFlow<List<City>?>(null)

    init {
        viewModelScope.launch {
            // Only the first page, up to 128 cities, is requested, and it runs off the main
            // thread.
            val page = withContext(ioDispatcher) { shopsInteractor.loadCities(pageSize = 128, isLocal = false) }
            // A failed load becomes an empty list, so the progress row disappears and no city is
            // listed.
            cities.value = page.getOrNull()?.items.orEmpty().map { it.toCity(isNative = false) }
        }
    }
}

/** A list to pick from: a progress row while [items] is null, then one row each, tagged for tests. */
@Composable
fun <T> PickList(items: List<T>?, key: (T) -> Any, tag: (T) -> String, text: (T) -> String, onPick: (T) -> Unit) {
    LazyColumn(Modifier.fillMaxWidth()) {
        // The progress row shows only while items is null. An empty list shows nothing at all.
        if (items == null) item { AuthCitySelectorProgressItem() }
        // key must be unique for each item, because LazyColumn rejects duplicate keys.
        items(items.orEmpty(), key = key) { item ->
            Text(text(item), Modifier.fillMaxWidth().testTag(tag(item)).clickable { onPick(item) }.padding(16.dp))
        }
    }
}

/** Lists the cities; the picked one goes back to the sign-up screen under "city". */
class AuthCitySelectorFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injection must happen before super.onAttach and before onCreateView reads viewModelFactory.
     * That property is lateinit and throws if it is unset.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as FragmentInjector).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment, so the list survives configuration changes
        // and is loaded once per fragment instance.
        val vm = ViewModelProvider(this, viewModelFactory)[AuthCitySelectorFragmentVM::class.java]
        val binding = DataBindingUtil.inflate<FragmentAuthCitySelectorBinding>(inflater, R.layout.fragment_auth_city_selector, container, false)
        binding.toolbar.setTitle(R.string.auth_choose_city)
        binding.toolbar.setNavigationIcon(R.drawable.ic_nav_back)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.composeView.setContent {
            // Recomposes when the cities flow changes from null to the loaded list.
            val cities by vm.cities.collectAsState()
            PickList(cities, { it.id }, { "city_${it.id}" }, { it.name }, ::pick)
        }
        return binding.root
    }

    internal fun pick(city: City) {
        val navController = findNavController()
        // The result is set before the pop, so the previous entry already has it when it resumes.
        // If there is no previous entry, nothing is set, but the pop still happens.
        navController.previousBackStackEntry?.savedStateHandle?.set("city", city)
        navController.popBackStack()
    }
}
