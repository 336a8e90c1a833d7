/*
 * Keeps the database's current shop and current chain selections and reports the current shop to a
 * listener. Each suspend method wraps DAO calls in runWithCatching and runInBackground, and checks
 * for a row with runIfExists before it queries or updates. markShopAsCurrent changes the selection
 * first, then reads it back through fetchCurrentShop and passes the outcome to eventListener. Both
 * observe methods return DAO flows directly, without that wrapping.
 */
package ua.com.wl.dlp.domain.interactors.internal.impl

import androidx.annotation.RestrictTo
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.events.ShopEvents
import ua.com.wl.dlp.domain.interactors.internal.ShopChainInteractor

/**
 * eventListener receives a ShopEvents value after every markShopAsCurrent call whose fetch result
 * is a Success or a Failure.
 */
@RestrictTo
internal class ShopChainInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val database: UployalDatabase,
    private val eventListener: (ShopEvents) -> Unit,
) : UseCase(errorsMapper), ShopChainInteractor {

    //region SHOP

    override suspend fun markShopAsCurrent(
        shopId: Long?,
        isShopChainSupported: Boolean,
        isPendingShopAllowed: Boolean
    ) = database.runWithCatching {
        runInBackground<Unit> {
            if (shopId != null) {
                // The shop is loaded only behind the shopExists check, so an unknown id changes
                // nothing.
                runIfExists({ database.shopsDao().shopExists(shopId) }) {
                    val shop = runQuery { database.shopsDao().getShop(shopId) }

                    // A pending shop may only become current when that is allowed
                    if (isPendingShopAllowed || shop.isPending == false) {
                        runUpdate(false) {
                            database.shopChainDao()
                                .markShopAsCurrent(
                                    shopId,
                                    isShopChainSupported,
                                    isPendingShopAllowed
                                )
                        }
                    }
                }
            } else {
                // With no shop id, the cases are checked in order. If no shops are available, any
                // current shop is cleared. Otherwise, if none is current, the default shop is
                // marked. If one is already current, nothing changes.
                when {
                    !database.shopChainDao()
                        .hasAvailableShops(isShopChainSupported, isPendingShopAllowed) -> {
                        runUpdate(false) {
                            database.shopChainDao().clearCurrentShop()
                        }
                    }

                    !database.shopChainDao()
                        .hasCurrentShop(isShopChainSupported, isPendingShopAllowed) -> {
                        runUpdate(false) {
                            database.shopChainDao()
                                .markDefaultShopAsCurrent(isShopChainSupported, isPendingShopAllowed)
                        }
                    }
                }
            }
        }
    }.onComplete { _ ->
        val result = fetchCurrentShop(isShopChainSupported, isPendingShopAllowed)
        // The follow-up fetch uses the same two flags as the update, so a shop the flags exclude
        // is reported as NoCurrentShopEvent.
        if (result is Result.Success) {
            val chain = result.getOrNull()
            eventListener(
                when {
                    chain == null -> ShopEvents.NoCurrentShopEvent
                    else -> ShopEvents.CurrentShopEvent(chain.id)
                }
            )
        } else if (result is Result.Failure) {
            // A failed fetch is reported the same way as having no current shop.
            eventListener(ShopEvents.NoCurrentShopEvent)
        }
    }
    //endregion

    suspend fun <T> runTransaction(block: suspend () -> T) {
        // The block's result is not returned, so callers of runTransaction get Unit.
        database.shopChainDao().runInTransaction(block)
    }

    /** Clears the current shop, so a new one must be chosen. */
    override suspend fun clearCurrentShop() = runTransaction { database.shopChainDao().clearCurrentShop() }

    //region SHOP CHAIN
    override suspend fun fetchCurrentChain() = database.runWithCatching {
        runInBackground {
            // With no current chain, only the existence check runs and getCurrentChain is never
            // queried.
            runIfExists({ database.shopChainDao().hasCurrentChain() }) {
                runQuery { database.shopChainDao().getCurrentChain() }
            }
        }
    }

    override fun observeShopChains(
        isShopChainSupported: Boolean,
        isPendingShopAllowed: Boolean
    ) = database.shopChainDao().observeShopChains(isShopChainSupported, isPendingShopAllowed)


    override suspend fun markChainAsCurrent(chainId: Long) = database.runWithCatching {
        runInBackground {
            // Existence is checked in chainsDao, but the current mark is written through
            // shopChainDao.
            runIfExists<Unit>({ database.chainsDao().chainExists(chainId) }) {
                runUpdate(false) {
                    database.shopChainDao().markChainAsCurrent(chainId)
                }
            }
        }
    }

    override fun observeChains(): Flow<List<ShopChain>> =
        database.shopChainDao().observeChains()

    /**
     * Both flags go to the existence check and to the query, so both calls look at the same set of
     * shops.
     */
    override suspend fun fetchCurrentShop(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean) =
        database.runWithCatching {
            runInBackground {
                runIfExists({
                    database.shopChainDao().hasCurrentShop(
                        isShopChainSupported,
                        isPendingShopAllowed
                    )
                }) {
                    runQuery {
                        database.shopChainDao().getCurrentShop(isShopChainSupported, isPendingShopAllowed)
                    }
                }
            }
        }
    //endregion
}
