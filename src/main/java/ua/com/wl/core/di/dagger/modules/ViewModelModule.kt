/*
 * Registers each view model under its class in one of two maps, chosen by the provider's return
 * type. Entries returning ViewModel go into the Provider<ViewModel> map that ViewModelFactory
 * reads; these view models are built from injected dependencies alone. Entries returning
 * ExtraAssistedStatelessViewModelFactory go into the map that ViewModelFactories reads; these view
 * models also take the fragment's arguments bundle. A fragment must use the factory that matches
 * its view model's map, since each factory throws IllegalStateException for a class it has no
 * entry for.
 */
package ua.com.wl.core.di.dagger.modules

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.internal.InstanceFactory
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.KClass
import ua.com.wl.analytics.Analytics
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.OrdersInteractor
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.dlp.domain.interactors.CouponsInteractor
import ua.com.wl.dlp.domain.interactors.NewsFeedInteractor
import ua.com.wl.dlp.domain.interactors.SocialProjectInteractor
import ua.com.wl.presentation.screens.cart.CartFragmentVM
import ua.com.wl.presentation.screens.home.HomeFragmentVM
import ua.com.wl.presentation.screens.main.MainActivityVM
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM
import ua.com.wl.presentation.screens.offers.rubrics.RubricOffersFragmentVM
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragmentVM
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM_Factory_Impl
import ua.com.wl.presentation.screens.promotions.PromotionsRetailFragmentVM
import ua.com.wl.presentation.screens.promotions.PromotionsRetailFragmentVM_Factory
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragmentVM
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragmentVM_Factory
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragmentVM_Factory_Impl
import ua.com.wl.presentation.screens.purchases.PurchasesFragmentVM
import ua.com.wl.data.properties.AppBuildConfig
import ua.com.wl.dlp.domain.interactors.BookingInteractor
import ua.com.wl.presentation.screens.bookings.BookingsFragmentVM
import ua.com.wl.presentation.screens.shops.SelectShopFragmentVM
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM
import ua.com.wl.utils.Validator

/**
 * The KClass value becomes the Class key of the map entry, so it matches the Class that
 * ViewModelProvider passes to create.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/** Builds the view models bound in [ViewModelModule] by class. */
class ViewModelFactory @Inject constructor(
    private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    /**
     * Looks up the exact class requested and calls Provider.get, which builds a new instance. For
     * example, create(CartFragmentVM::class.java) finds the entry below and returns
     * CartFragmentVM(cart, shops, configurator). cast checks the result's type, and an unbound
     * class throws IllegalStateException naming that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(checkNotNull(providers[modelClass]) { "No view model bound for ${modelClass.name}" }.get())!!
}

@Module
abstract class ViewModelModule {

    /**
     * AppComponent.viewModelFactory returns this binding.
     */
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

        // OrdersInteractor and AuthInteractor are singletons, so this view model shares them with
        // every other screen that asks for them.
        @Provides @IntoMap @ViewModelKey(PurchasesFragmentVM::class)
        fun purchasesFragmentVM(app: Application, orders: OrdersInteractor, auth: AuthInteractor, configurator: Configurator): ViewModel =
            PurchasesFragmentVM(app, orders, auth, configurator)

        @Provides @IntoMap @ViewModelKey(RubricsFragmentVM::class)
        fun rubricsFragmentVM(offers: OffersInteractor, shops: ShopsInteractor, business: BusinessDataStore, configurator: Configurator): ViewModel =
            RubricsFragmentVM(offers, shops, business, configurator)

        @Provides @IntoMap @ViewModelKey(CartFragmentVM::class)
        fun cartFragmentVM(cart: CartInteractor, shops: ShopsInteractor, configurator: Configurator): ViewModel =
            CartFragmentVM(cart, shops, configurator)

        // The sixteen dependencies are resolved only when get is called on this entry's provider.
        // Opening this screen may therefore be what first builds singletons such as
        // NewsFeedInteractor.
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

        // Returns an assisted factory, so this entry joins the ViewModelFactories map. The
        // Providers are passed to PromotionsRetailFragmentVM_Factory unresolved, and
        // InstanceFactory.create wraps the Application as a provider of that one instance. The
        // PromotionsFragmentVM_Factory_Impl built around it is the object whose create(bundle)
        // ViewModelFactories calls.
        @Provides @IntoMap @ViewModelKey(PromotionsRetailFragmentVM::class)
        fun promotionsRetailFragmentVM(
            app: Application, shops: Provider<ShopsInteractor>, promotions: Provider<PromotionsInteractor>,
            business: Provider<BusinessDataStore>, configurator: Provider<Configurator>, auth: Provider<AuthInteractor>,
        ): ExtraAssistedStatelessViewModelFactory<*> = PromotionsFragmentVM_Factory_Impl(
            PromotionsRetailFragmentVM_Factory(InstanceFactory.create(app) as InstanceFactory<*>, shops, promotions, business, configurator, auth)
        )

        // Follows the same arrangement as the entry above, with four dependencies and the
        // OverallPromotionsFragmentVM classes.
        @Provides @IntoMap @ViewModelKey(OverallPromotionsFragmentVM::class)
        fun overallPromotionsFragmentVM(
            app: Application, shops: Provider<ShopsInteractor>, promotions: Provider<PromotionsInteractor>, configurator: Provider<Configurator>,
        ): ExtraAssistedStatelessViewModelFactory<*> = OverallPromotionsFragmentVM_Factory_Impl(
            OverallPromotionsFragmentVM_Factory(InstanceFactory.create(app) as InstanceFactory<*>, shops, promotions, configurator)
        )

        // Joins the plain ViewModel map despite its ten dependencies; this view model gets no
        // bundle.
        @Provides @IntoMap @ViewModelKey(NoveltyOffersFragmentVM::class)
        fun noveltyOffersFragmentVM(
            app: Application, offers: OffersInteractor, auth: AuthInteractor, configurator: Configurator, cart: CartInteractor,
            shops: ShopsInteractor, consumer: ConsumerInteractor, business: BusinessDataStore, analytics: Analytics, warn: WarnScheduleDataStore,
        ): ViewModel = NoveltyOffersFragmentVM(app, offers, auth, configurator, cart, shops, consumer, business, analytics, warn)

        // This assisted entry is written out directly. The anonymous
        // RubricOffersFragmentVM.Factory captures the three dependencies now and adds the bundle
        // that ViewModelFactories passes on each create.
        @Provides @IntoMap @ViewModelKey(RubricOffersFragmentVM::class)
        fun rubricOffersFragmentVM(offers: OffersInteractor, shops: ShopsInteractor, configurator: Configurator): ExtraAssistedStatelessViewModelFactory<*> =
            object : RubricOffersFragmentVM.Factory {
                override fun create(bundle: Bundle) = RubricOffersFragmentVM(bundle, offers, shops, configurator)
            }

        // Takes no bundle, unlike RubricOffersFragmentVM, so it goes through ViewModelFactory.
        @Provides @IntoMap @ViewModelKey(SearchOffersFragmentVM::class)
        fun searchOffersFragmentVM(offers: OffersInteractor, shops: ShopsInteractor, configurator: Configurator): ViewModel =
            SearchOffersFragmentVM(offers, shops, configurator)

        // BookFragmentVM and BookingsFragmentVM receive the same singleton BookingInteractor
        // instance.
        @Provides @IntoMap @ViewModelKey(BookFragmentVM::class)
        fun bookFragmentVM(app: Application, booking: BookingInteractor, shops: ShopsInteractor, configurator: Configurator): ViewModel =
            BookFragmentVM(app, booking, shops, configurator)

        @Provides @IntoMap @ViewModelKey(BookingsFragmentVM::class)
        fun bookingsFragmentVM(app: Application, booking: BookingInteractor, shops: ShopsInteractor): ViewModel =
            BookingsFragmentVM(app, booking, shops)

        @Provides @IntoMap @ViewModelKey(SelectShopFragmentVM::class)
        fun selectShopFragmentVM(app: Application, shops: ShopsInteractor, consumer: ConsumerInteractor, configurator: Configurator): ViewModel =
            SelectShopFragmentVM(app, shops, consumer, configurator)

        // Validator and AppBuildConfig are requested by type like the interactors;
        // FeedbackFragmentVM takes no bundle.
        @Provides @IntoMap @ViewModelKey(FeedbackFragmentVM::class)
        fun feedbackFragmentVM(app: Application, validator: Validator, consumer: ConsumerInteractor, build: AppBuildConfig): ViewModel =
            FeedbackFragmentVM(app, validator, consumer, build)
    }
}
