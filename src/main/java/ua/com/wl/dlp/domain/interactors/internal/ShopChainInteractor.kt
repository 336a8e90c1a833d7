package ua.com.wl.dlp.domain.interactors.internal

import androidx.annotation.RestrictTo
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.Result

@RestrictTo
interface ShopChainInteractor {

    /**
     * Both local and default must be given. There is no unfiltered overload.
     */
    fun observeShopChains(local: Boolean, default: Boolean): Flow<ShopChain?>

    suspend fun loadShopChains(id: Long? = null, local: Boolean, default: Boolean): Result<Unit?>

    suspend fun syncShopChains(local: Boolean, default: Boolean): Result<ShopChain?>

    suspend fun loadShopChain(id: Long): Result<Unit?>

    suspend fun refreshShopChains(): Result<Chain?>

    suspend fun updateShopChains()

    fun observeChains(): Flow<List<ShopChain>>
}
