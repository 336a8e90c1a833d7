/*
 * Gives each activity view model its own event bus, a registry for data binding property callbacks
 * and access to the application context.
 */
package ua.com.wl.archetype.mvvm.view.activity

import android.app.Application
import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import ua.com.wl.archetype.mvvm.livebus.LiveBus

/**
 * Base view model of an activity, registered as the activity's lifecycle observer. Events for the
 * activity go through [liveBus].
 */
abstract class StatelessActivityViewModel(
    application: Application
) : AndroidViewModel(application), DefaultLifecycleObserver, Observable {

    /**
     * There is one bus per view model instance, so its events reach only the observers of this
     * view model.
     */
    val liveBus = LiveBus()

    private val propertyCallbacks = PropertyChangeRegistry()

    /**
     * Returns the Application, so the view model can keep this context after the activity is gone.
     */
    fun context(): Context = getApplication()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyCallbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyCallbacks.remove(callback)
    }
}
