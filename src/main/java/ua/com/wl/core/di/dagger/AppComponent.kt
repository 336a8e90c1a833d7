/*
 * Declares the app-wide Dagger graph. Its four modules supply the bindings, and the component
 * hands out injection for MainActivity and fragments, the worker and view model factories, and a
 * few singletons for code that reads them directly. @Singleton bindings are built once per
 * component.
 */
package ua.com.wl.core.di.dagger

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkerFactory
import dagger.BindsInstance
import dagger.Component
import dagger.MembersInjector
import javax.inject.Singleton
import ua.com.wl.core.di.dagger.modules.AppModule
import ua.com.wl.core.di.dagger.modules.AuthModule
import ua.com.wl.core.di.dagger.modules.InteractorsModule
import ua.com.wl.core.di.dagger.modules.ViewModelModule
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.main.MainActivity

@Singleton
@Component(modules = [AppModule::class, InteractorsModule::class, ViewModelModule::class, AuthModule::class])
interface AppComponent {

    fun inject(activity: MainActivity)

    /** Member injectors of the @Injectable fragments, by fragment class. */
    fun fragmentInjectors(): Map<Class<*>, @JvmSuppressWildcards MembersInjector<*>>

    /**
     * App reads this in onCreate to configure WorkManager.
     */
    fun workerFactory(): WorkerFactory

    /**
     * This factory builds the view models that take no arguments bundle; see ViewModelModule.
     */
    fun viewModelFactory(): ViewModelProvider.Factory

    fun configurator(): Configurator

    fun preferences(): AppPreferences

    fun businessDataStore(): BusinessDataStore

    fun authInteractor(): AuthInteractor

    fun shopsInteractor(): ShopsInteractor

    fun consumerInteractor(): ConsumerInteractor

    fun cartInteractor(): CartInteractor

    @Component.Factory
    interface Factory {
        /**
         * The Application is bound as an instance, so the modules take it as a plain parameter.
         */
        fun create(@BindsInstance application: Application): AppComponent
    }
}
