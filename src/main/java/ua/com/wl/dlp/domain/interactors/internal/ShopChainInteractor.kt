package ua.com.wl.dlp.domain.interactors.internal

import androidx.annotation.RestrictTo
import kotlinx.coroutines.flow.Flow

@RestrictTo
internal interface ShopChainInteractor {

    /**
     * Both local and default must be given. There is no unfiltered overload.
     */
    fun observeShopChains(local: Boolean, default: Boolean): Flow<*>

    suspend fun loadShopChains(id: Long? = null, local: Boolean, default: Boolean): Any?

    suspend fun syncShopChains(local: Boolean, default: Boolean): Any?

    suspend fun loadShopChain(id: Long): Any?

    suspend fun refreshShopChains(): Any?

    suspend fun updateShopChains(): Any?

    fun observeChains(): Flow<*>
}
