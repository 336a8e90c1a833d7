/*
 * Declares how the current shop and chain are chosen, fetched, observed and cleared. The shop
 * operations take the chain-support and pending-shop flags, while the chain operations take none.
 */
package ua.com.wl.dlp.domain.interactors.internal

import androidx.annotation.RestrictTo
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.Result

@RestrictTo
interface ShopChainInteractor {

    /**
     * Both isShopChainSupported and isPendingShopAllowed must be given. There is no unfiltered overload.
     */
    fun observeShopChains(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<ShopChain?>

    /**
     * shopId defaults to null, but both flags are required on every call.
     */
    suspend fun markShopAsCurrent(shopId: Long? = null, isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Result<Unit?>

    suspend fun fetchCurrentShop(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Result<ShopChain?>

    suspend fun markChainAsCurrent(chainId: Long): Result<Unit?>

    suspend fun fetchCurrentChain(): Result<Chain?>

    /**
     * Suspends and returns nothing, so no Result reports a failure.
     */
    suspend fun clearCurrentShop()

    fun observeChains(): Flow<List<ShopChain>>
}
