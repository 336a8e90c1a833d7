/*
 * Adds the auth screens to the shared maps. These are three view models whose assisted factories
 * receive the fragment's arguments bundle, two view models built directly from the Application and
 * an interactor, the member injectors of five auth fragments, and the creator of the consumer sync
 * worker. The worker creator holds providers of the two interactors and calls get only inside the
 * lambda, when WorkManager asks for a worker. Building AppWorkerFactory in App.onCreate therefore
 * does not build those interactors.
 */
package ua.com.wl.core.di.dagger.modules

import android.app.Application
import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import javax.inject.Provider
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.dlp.domain.interactors.*
import ua.com.wl.presentation.screens.auth.city_selector.*
import ua.com.wl.presentation.screens.auth.phone.*
import ua.com.wl.presentation.screens.auth.sign_in.*
import ua.com.wl.presentation.screens.auth.sign_up.*
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.*

/** The auth screens' view models, fragment injectors and the after-auth consumer sync. */
@Module
abstract class AuthModule {

    // Binds into the map that ViewModelFactories reads, so these view models are created through
    // extraAssistedStatelessFactory with the fragment's bundle, not through ViewModelFactory.
    @Binds @IntoMap @ViewModelKey(SignInFragmentVM::class)
    abstract fun signIn(factory: SignInFragmentVM.Factory): ExtraAssistedStatelessViewModelFactory<*>

    @Binds @IntoMap @ViewModelKey(SignUpFragmentVM::class)
    abstract fun signUp(factory: SignUpFragmentVM.Factory): ExtraAssistedStatelessViewModelFactory<*>

    @Binds @IntoMap @ViewModelKey(SignUpByLoyaltyCardFragmentVM::class)
    abstract fun signUpByLoyaltyCard(factory: SignUpByLoyaltyCardFragmentVM.Factory): ExtraAssistedStatelessViewModelFactory<*>

    companion object {
        // Enters the Provider<ViewModel> map that ViewModelFactory reads. It is unscoped, so each
        // lookup builds a new view model and ViewModelProvider is what keeps it.
        @Provides @IntoMap @ViewModelKey(AuthPhoneFragmentVM::class)
        fun authPhone(app: Application, auth: AuthInteractor): ViewModel = AuthPhoneFragmentVM(app, auth)

        @Provides @IntoMap @ViewModelKey(AuthCitySelectorFragmentVM::class)
        fun authCitySelector(app: Application, shops: ShopsInteractor): ViewModel = AuthCitySelectorFragmentVM(app, shops)

        // Joins the fragment injector map declared in AppModule. The same class key in both
        // modules would fail the component build as a duplicate map key.
        @Provides @IntoMap @ClassKey(AuthPhoneFragment::class)
        fun authPhoneFragment(i: MembersInjector<AuthPhoneFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(SignInFragment::class)
        fun signInFragment(i: MembersInjector<SignInFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(SignUpFragment::class)
        fun signUpFragment(i: MembersInjector<SignUpFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(SignUpByLoyaltyCardFragment::class)
        fun signUpByLoyaltyCardFragment(i: MembersInjector<SignUpByLoyaltyCardFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(AuthCitySelectorFragment::class)
        fun authCitySelectorFragment(i: MembersInjector<AuthCitySelectorFragment>): MembersInjector<*> = i

        /** Providers: the worker factory is built with the App, before anything may reach the server. */
        @Provides @IntoMap @ClassKey(ConsumerSyncWorker::class)
        fun consumerSyncWorker(consumer: Provider<ConsumerInteractor>, shops: Provider<ShopsInteractor>): WorkerCreator =
            WorkerCreator { context, params -> ConsumerSyncWorker(context, params, consumer.get(), shops.get()) }
    }
}
