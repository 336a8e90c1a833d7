package ua.com.wl.core.di.dagger.factories.assisted

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * Base of the @AssistedFactory interfaces of view models that take the fragment's arguments
 * bundle as their assisted parameter.
 */
interface ExtraAssistedStatelessViewModelFactory<VM : ViewModel> {
    fun create(bundle: Bundle): VM
}
