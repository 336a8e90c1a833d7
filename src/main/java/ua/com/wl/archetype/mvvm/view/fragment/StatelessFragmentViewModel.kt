package ua.com.wl.archetype.mvvm.view.fragment

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * Base view model of the app's fragments. It is an [Observable] so that data binding layouts can
 * register it as a variable.
 */
abstract class StatelessFragmentViewModel(
    private val app: Application?
) : ViewModel(), FragmentViewModelCallbacks, Observable {

    /**
     * Throws for view models built without an application.
     */
    val application: Application
        get() = checkNotNull(app) { "${this::class.java.simpleName} has no application" }

    private val propertyCallbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyCallbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyCallbacks.remove(callback)
    }
}
