/*
 * Builds each interactor once per component from the errors mapper, ApiFactory, databases and
 * stores that AppModule supplies. No interactor here takes another interactor as a dependency.
 */
package ua.com.wl.core.di.dagger.modules

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.dlp.data.api.*
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.*
import ua.com.wl.dlp.domain.interactors.impl.*
import ua.com.wl.dlp.domain.interactors.impl.assistants.BookingAssistant

/**
 * Lets a call site name the API interface only by its expected type. In AuthInteractorImpl(m,
 * f.api(), ...), Kotlin infers T from the constructor parameter, and create receives that class.
 */
private inline fun <reified T> ApiFactory.api(): T = create(T::class.java)

/**
 * This is an object module, so Dagger calls these providers without creating a module instance.
 */
@Module
object InteractorsModule {

    // The interactor gets AppPreferences.preferences, the same preferences in which the AppModule
    // interceptor looks up the token.
    @Provides @Singleton
    fun auth(m: ErrorsMapper, f: ApiFactory, db: UployalDatabase, p: AppPreferences): AuthInteractor =
        AuthInteractorImpl(m, f.api(), db, p.preferences)

    @Provides @Singleton
    fun shops(m: ErrorsMapper, f: ApiFactory, db: UployalDatabase, keys: PagingKeysDataStore, business: BusinessDataStore): ShopsInteractor =
        ShopsInteractorImpl(m, f.api(), db, keys, business)

    @Provides @Singleton
    fun consumer(m: ErrorsMapper, f: ApiFactory, db: UployalDatabase, business: BusinessDataStore): ConsumerInteractor =
        ConsumerInteractorImpl(m, f.api(), f.api(), f.api(), db, business)

    @Provides @Singleton
    fun cart(m: ErrorsMapper, db: UployalDatabase): CartInteractor = CartInteractorImpl(m, db)

    // The BookingAssistant is created here, so it belongs to this singleton interactor and is not
    // shared with any other binding.
    @Provides @Singleton
    fun booking(f: ApiFactory, db: UployalDatabase): BookingInteractor = BookingInteractorImpl(f.api(), BookingAssistant(db))

    @Provides @Singleton
    fun history(m: ErrorsMapper, f: ApiFactory): HistoryInteractor = HistoryInteractorImpl(m, f.api())

    @Provides @Singleton
    fun socialProject(m: ErrorsMapper, f: ApiFactory): SocialProjectInteractor = SocialProjectInteractorImpl(m, f.api())

    @Provides @Singleton
    fun coupons(m: ErrorsMapper, f: ApiFactory): CouponsInteractor = CouponsInteractorImpl(m, f.api())

    @Provides @Singleton
    fun promotions(m: ErrorsMapper, f: ApiFactory): PromotionsInteractor = PromotionsInteractorImpl(m, f.api())

    @Provides @Singleton
    fun newsFeed(m: ErrorsMapper, app: Application, f: ApiFactory, db: UployalDatabase): NewsFeedInteractor =
        NewsFeedInteractorImpl(m, app, f.api(), db)

    @Provides @Singleton
    fun orders(m: ErrorsMapper, f: ApiFactory, db: UployalDatabase, keys: PagingKeysDataStore): OrdersInteractor =
        OrdersInteractorImpl(m, f.api(), db, keys)

    // Receives both databases, told apart by the CACHE qualifier: db is the persistent file and
    // cache is the in-memory one. The two API versions are named explicitly rather than inferred.
    @Provides @Singleton
    fun offers(
        m: ErrorsMapper, app: Application, f: ApiFactory, db: UployalDatabase,
        @Named(AppModule.CACHE) cache: UployalDatabase, keys: PagingKeysDataStore,
    ): OffersInteractor = OffersInteractorImpl(m, app, f.api<OffersApiV1>(), f.api<OffersApiV2>(), db, cache, keys)
}
