package ua.com.wl.core.di.dagger

import androidx.fragment.app.Fragment

/**
 * Implemented by the Application: injects the fields of an [Injectable] fragment.
 */
interface FragmentInjector {
    fun inject(fragment: Fragment)
}
