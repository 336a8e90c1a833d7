package ua.com.wl.core.di.dagger.modules

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.KClass
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.OrdersInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.analytics.Analytics
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.dlp.domain.interactors.CouponsInteractor
import ua.com.wl.dlp.domain.interactors.NewsFeedInteractor
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.interactors.SocialProjectInteractor
import ua.com.wl.presentation.screens.cart.CartFragmentVM
import ua.com.wl.presentation.screens.home.HomeFragmentVM
import ua.com.wl.presentation.screens.main.MainActivityVM
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM
import ua.com.wl.presentation.screens.purchases.PurchasesFragmentVM

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/** Builds the view models bound in [ViewModelModule] by class. */
class ViewModelFactory @Inject constructor(
    private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(checkNotNull(providers[modelClass]) { "No view model bound for ${modelClass.name}" }.get())!!
}

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun factory(factory: ViewModelFactory): ViewModelProvider.Factory

    /** The assisted factories ViewModelFactories hands the fragment's arguments to. */
    @Multibinds
    abstract fun assistedFactories(): Map<Class<out ViewModel>, @JvmSuppressWildcards ExtraAssistedStatelessViewModelFactory<*>>

    companion object {
        @Provides @IntoMap @ViewModelKey(MainActivityVM::class)
        fun mainActivityVM(
            app: Application, configurator: Configurator, cart: CartInteractor, shops: ShopsInteractor,
            consumer: ConsumerInteractor, business: BusinessDataStore,
        ): ViewModel = MainActivityVM(app, configurator, cart, shops, consumer, business)

        @Provides @IntoMap @ViewModelKey(PurchasesFragmentVM::class)
        fun purchasesFragmentVM(app: Application, orders: OrdersInteractor, auth: AuthInteractor, configurator: Configurator): ViewModel =
            PurchasesFragmentVM(app, orders, auth, configurator)

        @Provides @IntoMap @ViewModelKey(RubricsFragmentVM::class)
        fun rubricsFragmentVM(): ViewModel = RubricsFragmentVM()

        @Provides @IntoMap @ViewModelKey(CartFragmentVM::class)
        fun cartFragmentVM(cart: CartInteractor, shops: ShopsInteractor, configurator: Configurator): ViewModel =
            CartFragmentVM(cart, shops, configurator)

        @Provides @IntoMap @ViewModelKey(HomeFragmentVM::class)
        fun homeFragmentVM(
            app: Application, coupons: CouponsInteractor, newsFeed: NewsFeedInteractor, promotions: PromotionsInteractor,
            configurator: Configurator, cart: CartInteractor, shops: ShopsInteractor, offers: OffersInteractor,
            consumer: ConsumerInteractor, auth: AuthInteractor, socialProjects: SocialProjectInteractor,
            warnSchedule: WarnScheduleDataStore, analytics: Analytics, business: BusinessDataStore,
            orders: OrdersInteractor, preferences: AppPreferences,
        ): ViewModel = HomeFragmentVM(
            app, coupons, newsFeed, promotions, configurator, cart, shops, offers, consumer, auth, socialProjects,
            warnSchedule, analytics, business, orders, preferences,
        )
    }
}
