/*
 * Supplies the app-wide singletons: configuration, preferences, three data stores, a persistent
 * and an in-memory Room database, and an ApiFactory whose HTTP client adds the sign-in token. It
 * also declares two multibound maps keyed by class: the fragment member injectors that App.inject
 * reads and the worker creators that AppWorkerFactory reads. This module and AuthModule both add
 * entries to these maps. A class missing from a map fails only at run time, when App.inject or
 * WorkManager looks it up.
 */
package ua.com.wl.core.di.dagger.modules

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dagger.Binds
import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.AppBuildConfig
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.ApiFactory
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.dlp.domain.interactors.impl.AuthInteractorImpl
import ua.com.wl.presentation.screens.promotions.PromotionsRetailFragment
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragment
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricOffersFragment
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment
import ua.com.wl.presentation.screens.cart.CartFragment
import ua.com.wl.presentation.screens.home.HomeFragment
import ua.com.wl.presentation.screens.bookings.BookingsFragment
import ua.com.wl.presentation.screens.bookings.book.BookFragment
import ua.com.wl.presentation.screens.feedback.FeedbackFragment
import ua.com.wl.presentation.screens.profile.delete_profile.DeleteAccountSecondStepFragment
import ua.com.wl.presentation.screens.purchases.PurchasesFragment
import ua.com.wl.presentation.screens.shops.CitySelectorFragment
import ua.com.wl.presentation.screens.shops.SelectShopFragment

/** Creates a worker of one class; registered with @IntoMap @ClassKey(TheWorker::class). */
fun interface WorkerCreator {
    /**
     * AppWorkerFactory calls this each time WorkManager needs a worker of the creator's class.
     * WorkManager runs a worker instance once, so this returns a new worker on every call.
     */
    fun create(context: Context, params: WorkerParameters): ListenableWorker
}

class AppWorkerFactory @Inject constructor(
    private val creators: Map<Class<*>, @JvmSuppressWildcards WorkerCreator>,
) : WorkerFactory() {
    /**
     * Scans the entries and compares each key's binary name with the name WorkManager stored. For
     * example, "ua.com.wl.data.workers.ConsumerSyncWorker" matches the key
     * ConsumerSyncWorker::class. No match returns null, and WorkManager then tries its own
     * creation of the class by reflection.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
        creators.entries.firstOrNull { it.key.name == workerClassName }?.value?.create(appContext, workerParameters)
}

@Module
abstract class AppModule {

    /**
     * Multibinds lets the maps be empty, so the component still builds when no module adds an
     * entry.
     */
    @Multibinds
    abstract fun fragmentInjectors(): Map<Class<*>, @JvmSuppressWildcards MembersInjector<*>>

    @Multibinds
    abstract fun workerCreators(): Map<Class<*>, @JvmSuppressWildcards WorkerCreator>

    /**
     * Makes AppWorkerFactory the WorkerFactory that AppComponent.workerFactory returns.
     */
    @Binds
    abstract fun workerFactory(factory: AppWorkerFactory): WorkerFactory

    companion object {
        @Provides @Singleton fun configurator(app: Application) = Configurator(app)
        @Provides @Singleton fun appBuildConfig(app: Application) = AppBuildConfig(app)
        @Provides @Singleton fun appPreferences(app: Application) = AppPreferences(app)
        @Provides @Singleton fun businessDataStore(app: Application) = BusinessDataStore(app)
        @Provides @Singleton fun pagingKeysDataStore(app: Application) = PagingKeysDataStore(app)
        @Provides @Singleton fun warnScheduleDataStore(app: Application) = WarnScheduleDataStore(app)
        @Provides @Singleton fun errorsMapper() = ErrorsMapper()

        /**
         * This is the unqualified database, stored in the file uployal.db and kept across
         * restarts.
         */
        @Provides @Singleton
        fun database(app: Application): UployalDatabase =
            Room.databaseBuilder(app, UployalDatabase::class.java, "uployal.db").build()

        /** The offers cache, kept in memory only. */
        @Provides @Singleton @Named(CACHE)
        fun cacheDatabase(app: Application): UployalDatabase =
            Room.inMemoryDatabaseBuilder(app, UployalDatabase::class.java).build()

        /** Sends the token AuthInteractorImpl stored as "Authorization: Token <token>" once signed in. */
        @Provides @Singleton
        fun apiFactory(configurator: Configurator, preferences: AppPreferences): ApiFactory {
            // The token is read on each request rather than once. Signing in or out therefore
            // takes effect on the next call without rebuilding the client, and with no token the
            // request goes out unchanged.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val token = preferences.preferences.getString(AuthInteractorImpl.KEY_TOKEN, null)
                val request = chain.request()
                // header() replaces any Authorization header the request already had instead of
                // adding a second one.
                chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", "Token $token").build())
            }.build()
            // All APIs made by this factory share this one client and the server URL from
            // Configurator.
            return ApiFactory(configurator.serverUrl, client)
        }

        /**
         * Keys are concrete fragment classes because App.inject looks up fragment.javaClass.
         * Dagger supplies the typed MembersInjector, which is widened to MembersInjector<*> to fit
         * the map.
         */
        @Provides @IntoMap @ClassKey(PromotionsRetailFragment::class)
        fun promotionsRetailFragment(i: MembersInjector<PromotionsRetailFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(OverallPromotionsFragment::class)
        fun overallPromotionsFragment(i: MembersInjector<OverallPromotionsFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(NoveltyOffersFragment::class)
        fun noveltyOffersFragment(i: MembersInjector<NoveltyOffersFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(RubricsFragment::class)
        fun rubricsFragment(i: MembersInjector<RubricsFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(RubricOffersFragment::class)
        fun rubricOffersFragment(i: MembersInjector<RubricOffersFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(SearchOffersFragment::class)
        fun searchOffersFragment(i: MembersInjector<SearchOffersFragment>): MembersInjector<*> = i

        /**
         * This is the qualifier name of the in-memory database; InteractorsModule uses it to ask
         * for the cache.
         */
        const val CACHE = "cache"

        @Provides @IntoMap @ClassKey(HomeFragment::class)
        fun homeFragment(i: MembersInjector<HomeFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(CartFragment::class)
        fun cartFragment(i: MembersInjector<CartFragment>): MembersInjector<*> = i
        @Provides @IntoMap @ClassKey(PurchasesFragment::class)
        fun purchasesFragment(i: MembersInjector<PurchasesFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(BookFragment::class)
        fun bookFragment(i: MembersInjector<BookFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(BookingsFragment::class)
        fun bookingsFragment(i: MembersInjector<BookingsFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(FeedbackFragment::class)
        fun feedbackFragment(i: MembersInjector<FeedbackFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(DeleteAccountSecondStepFragment::class)
        fun deleteAccountSecondStepFragment(i: MembersInjector<DeleteAccountSecondStepFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(SelectShopFragment::class)
        fun selectShopFragment(i: MembersInjector<SelectShopFragment>): MembersInjector<*> = i

        @Provides @IntoMap @ClassKey(CitySelectorFragment::class)
        fun citySelectorFragment(i: MembersInjector<CitySelectorFragment>): MembersInjector<*> = i
    }
}
