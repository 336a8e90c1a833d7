/*
 * Combines shop loading with the city, chain and shop-chain interactors by Kotlin delegation, so
 * those interfaces are answered by the objects passed in. Shop calls go through safeCall and take
 * data out of the envelope. On success they store the shop or page through steps such as
 * saveLoadedShop and handleShopsResponse, while observe and paging calls read the database. The
 * public constructor builds the three parts over the same mapper, api and database, and the
 * shop-chain part publishes into shopEvents.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import ua.com.wl.dlp.data.api.ShopsApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.domain.interactors.events.ShopEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.BufferedBroadcastPublisher
import ua.com.wl.dlp.domain.interactors.impl.assistants.ShopsAssistant
import ua.com.wl.dlp.domain.interactors.internal.ChainsInteractor
import ua.com.wl.dlp.domain.interactors.internal.CitiesInteractor
import ua.com.wl.dlp.domain.interactors.internal.ShopChainInteractor
import ua.com.wl.dlp.domain.interactors.internal.impl.ChainsInteractorImpl
import ua.com.wl.dlp.domain.interactors.internal.impl.CitiesInteractorImpl
import ua.com.wl.dlp.domain.interactors.internal.impl.ShopChainInteractorImpl

/**
 * Shops from the server, stored through ShopsAssistant, and the stored ones; the city, chain and
 * shop-chain parts are served by their own implementations. The extension files of this package
 * hold the single steps.
 */
class ShopsInteractorImpl internal constructor(
    mapper: ErrorsMapper,
    internal val shopsApi: ShopsApiV2,
    internal val database: UployalDatabase,
    /** The current-shop changes the shop-chain part reports. */
    val shopEvents: BufferedBroadcastPublisher<ShopEvents>,
    cities: CitiesInteractor,
    chains: ChainsInteractor,
    shopChains: ShopChainInteractor,
) : UseCase(mapper),
    ShopsInteractor,
    CitiesInteractor by cities,
    ChainsInteractor by chains,
    ShopChainInteractor by shopChains {

    /**
     * The default creates a new publisher for each instance. Passing one in lets other code share
     * the stream the shop-chain part writes to.
     */
    constructor(
        mapper: ErrorsMapper,
        shopsApi: ShopsApiV2,
        database: UployalDatabase,
        pagingKeysStore: PagingKeysDataStore,
        businessStore: BusinessDataStore,
        shopEvents: BufferedBroadcastPublisher<ShopEvents> = BufferedBroadcastPublisher(),
    ) : this(
        mapper, shopsApi, database, shopEvents,
        CitiesInteractorImpl(mapper, shopsApi, database),
        ChainsInteractorImpl(mapper, shopsApi, database, pagingKeysStore, businessStore),
        ShopChainInteractorImpl(mapper, database, shopEvents::publish),
    )

    /**
     * Internal so the extension steps can write through it to the same database.
     */
    internal val shopsAssistant = ShopsAssistant(database)

    /** Loads the shop's details from the server, stores them and answers the stored shop. */
    internal suspend fun getShopInfo(shopId: Long): Shop {
        // A failure is rethrown as its cause, so callers of getShopInfo get an exception rather
        // than a Result.
        val details = when (val result = getShopDetail(shopId, null)) {
            is Result.Success -> result.payload
            is Result.Failure -> throw result.cause
        }
        // Read back by the id in the answer after getShopDetail stored it, so the caller gets the
        // stored row, not the raw details.
        return shopDbQuery(details.id)
    }

    internal suspend fun shopDbQuery(shopId: Long): Shop = database.shopsDao().getShop(shopId)

    /**
     * This call and the coupon and reward-receipt calls below return the call's result without
     * taking data out or storing anything.
     */
    override suspend fun fetchShopHours(id: Long) = safeCall({ loadShopHappyHours(id) })

    /** The shop from the server, or the stored one when the server cannot be reached. */
    override suspend fun fetchShopDetails(id: Long) = catching { fetchShop(id) }

    override suspend fun fetchShopCoupons(id: Long) = safeCall({ loadShopRewardRegular(id) })

    override suspend fun fetchShopRewardReceipt(id: Long) = safeCall({ loadShopRewardReceipt(id) })

    /**
     * geoPosition goes straight into the request. The answer is stored under the requested id,
     * while getShopInfo reads back by the answer's id.
     */
    override suspend fun getShopDetail(id: Long, geoPosition: String?) =
        safeCall({ loadShopDetails(id, geoPosition) }).map { it.data }.onSuccess { saveLoadedShop(id, it) }

    /**
     * A nearby page is stored with no query, onlyUpdate false and setDefaultShop false, and
     * shop-chain support taken from hasChains().
     */
    override suspend fun fetchShopsNearby(
        cityId: Long?,
        chainId: Long?,
        isPending: Boolean,
        page: Int,
        pageSize: Int,
        geoPosition: String?,
    ) = safeCall({ loadShopsByGeo(cityId, chainId, isPending, page, pageSize, geoPosition) })
        .map { it.data }
        .onSuccess { handleShopsResponse(it, null, hasChains(), onlyUpdate = false, setDefaultShop = false) }

    /**
     * Like fetchShopsNearby, but the caller chooses every storing flag, and query also reaches the
     * storing step.
     */
    override suspend fun fetchShops(
        cityId: Long?,
        chainId: Long?,
        isPending: Boolean,
        page: Int,
        pageSize: Int,
        orderBy: String?,
        query: String?,
        geoPosition: String?,
        isShopChainSupported: Boolean,
        onlyUpdate: Boolean,
        setDefaultShop: Boolean,
    ) = safeCall({ loadShopsPage(cityId, chainId, isPending, page, pageSize, orderBy, query, geoPosition) })
        .map { it.data }
        .onSuccess { handleShopsResponse(it, query, isShopChainSupported, onlyUpdate, setDefaultShop) }

    /**
     * The source takes query before chainId, so the arguments are reordered here; page is the
     * first key.
     */
    override fun pageShops(
        cityId: Long?,
        chainId: Long?,
        query: String?,
        isPending: Boolean,
        displayCurrentShopIsFirst: Boolean,
        page: Int,
        config: PagingConfig,
    ) = Pager(config, page) { shopsPagingSource(cityId, query, chainId, isPending, displayCurrentShopIsFirst) }.flow

    override suspend fun saveShop(shop: Shop) = catching {
        // An existing shop is updated inside a transaction and a new one is inserted.
        if (shopExists(shop)) updateShopInTransaction(shop) else database.shopsDao().insertShop(shop)
    }

    /**
     * Emits the stored shop again whenever a fetch or saveShop changes it.
     */
    override fun observeShop(id: Long) = database.shopsDao().observeShop(id)
}
