package ua.com.wl.core.di.dagger.factories

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory

/**
 * Turns the assisted factories, keyed by view model class, into ViewModelProvider factories that
 * hand a given bundle to the view model.
 */
class ViewModelFactories @Inject constructor(
    private val assistedFactories: Map<Class<out ViewModel>, @JvmSuppressWildcards ExtraAssistedStatelessViewModelFactory<*>>
) {

    fun extraAssistedStatelessFactory(extras: Bundle): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val factory = checkNotNull(assistedFactories[modelClass]) {
                    "No assisted factory bound for ${modelClass.name}"
                }
                return modelClass.cast(factory.create(extras))!!
            }
        }

    fun create(extras: Bundle): ViewModelProvider.Factory = extraAssistedStatelessFactory(extras)
}
