/*
 * Builds the Dagger component when the process starts, then sets up WorkManager with the
 * component's worker factory, so the component has to exist before WorkManager does. Fragments are
 * injected on request through a map of member injectors keyed by fragment class.
 */
package ua.com.wl

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import dagger.MembersInjector
import ua.com.wl.core.di.dagger.AppComponent
import ua.com.wl.core.di.dagger.DaggerAppComponent
import ua.com.wl.core.di.dagger.FragmentInjector

class App : Application(), FragmentInjector {

    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent.factory().create(this)
        initWorkManager(Configuration.Builder().setWorkerFactory(component.workerFactory()).build())
    }

    @Suppress("UNCHECKED_CAST")
    override fun inject(fragment: Fragment) {
        // The lookup uses the exact runtime class, so a fragment subclass without its own map
        // entry fails here with IllegalStateException naming that class.
        val injector = checkNotNull(component.fragmentInjectors()[fragment.javaClass]) {
            "No injector bound for ${fragment.javaClass.name}"
        } as MembersInjector<Fragment>
        injector.injectMembers(fragment)
    }

    /**
     * A host that creates the application again in the same process (Robolectric does, once per
     * test) gets a WorkManager of the new application instead of the first one's.
     */
    private fun initWorkManager(configuration: Configuration) {
        // WorkManager.initialize throws when an instance already exists, so both the delegate and
        // the static default instance are cleared first. On a first start getInstance returns null
        // and both steps are skipped.
        if (WorkManagerImpl.getInstance() != null) {
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(this, configuration)
    }
}
