package ua.com.wl.archetype.mvvm.view.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * What a [ComposeFragment] calls on its view model besides the lifecycle events it forwards as a
 * [DefaultLifecycleObserver].
 */
interface FragmentViewModelCallbacks : DefaultLifecycleObserver {

    /**
     * Called from the fragment's onStart.
     */
    fun onStart() {}

    /**
     * Called from the fragment's onStop.
     */
    fun onStop() {}

    /**
     * Called once the fragment's view exists, with the view's lifecycle owner.
     */
    fun startObservers(owner: LifecycleOwner) {}
}
