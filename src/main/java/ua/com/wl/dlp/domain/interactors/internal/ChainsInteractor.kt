package ua.com.wl.dlp.domain.interactors.internal

import androidx.annotation.RestrictTo
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow

@RestrictTo
internal interface ChainsInteractor {

    fun hasChains(): Boolean

    /**
     * All filters are optional. Paging defaults to page 1 with 20 items.
     */
    suspend fun fetchChains(
        id: Long? = null,
        default: Boolean? = null,
        query: String? = null,
        orderBy: ChainOrderBy? = null,
        thenBy: ChainOrderBy? = null,
        page: Int = 1,
        pageSize: Int = 20,
    ): Any?

    suspend fun loadChain(id: Long): Any?

    fun pagedChains(
        id: Long,
        default: Boolean?,
        query: String,
        orderBy: ChainOrderBy,
        recency: ChainOrderBy,
        page: Int,
        config: PagingConfig,
    ): Flow<*>

    /**
     * Only the name can be changed through this call.
     */
    suspend fun updateChain(chainId: Long, name: String): Any?

    fun observeChain(id: Long): Flow<*>
}
