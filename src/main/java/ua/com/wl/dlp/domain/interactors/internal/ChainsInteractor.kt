/*
 * Declares the chain operations. These are a filtered, paged network fetch, a single-chain load, a
 * Paging flow of Chain entities, and local observe and delete by id. Network calls return Result
 * wrappers whose payload may be null.
 */
package ua.com.wl.dlp.domain.interactors.internal

import androidx.annotation.RestrictTo
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.BaseShopChainResponse
import ua.com.wl.dlp.data.api.responses.shop.chain.BaseChainResponse
import ua.com.wl.dlp.data.api.responses.shop.chain.ChainResponse
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.domain.Result

@RestrictTo
interface ChainsInteractor {

    fun hasChains(): Boolean

    /**
     * Every filter is optional and defaults to null. Paging defaults to page 1 with 20 items.
     */
    suspend fun fetchChains(
        cityId: Long? = null,
        isPending: Boolean? = null,
        geoPosition: String? = null,
        orderBy: ChainOrderBy? = null,
        shopsOrderBy: ChainOrderBy? = null,
        page: Int = 1,
        pageSize: Int = 20,
    ): Result<PagedResponse<BaseChainResponse<BaseShopChainResponse>>?>

    suspend fun loadChain(id: Long, geoPosition: String? = null): Result<ChainResponse?>

    /**
     * Unlike fetchChains, here cityId is required and every argument must be passed explicitly.
     */
    fun pagedChains(
        cityId: Long,
        isPending: Boolean?,
        geoPosition: String?,
        orderBy: ChainOrderBy?,
        shopsOrderBy: ChainOrderBy?,
        page: Int,
        config: PagingConfig,
    ): Flow<PagingData<Chain>>

    /**
     * Removes the chain from the local cache.
     */
    suspend fun deleteChain(id: Long)

    /**
     * The flow emits null while no chain with this id is present.
     */
    fun observeChain(id: Long): Flow<Chain?>
}
