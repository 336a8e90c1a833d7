/*
 * Exposes shop chains by combining a remote shops API with a local database cache. Single and list
 * fetches go through safeRequest, take the response's data, and on success either hand it to
 * ChainsAssistant to store or delete the matching cached rows when the data is null. Paging and
 * observation read only from the database, while ChainsRemoteMediator calls back into fetchChains
 * to fill it page by page.
 */
package ua.com.wl.dlp.domain.interactors.internal.impl

import androidx.annotation.RestrictTo
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import ua.com.wl.dlp.data.api.ShopsApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.BaseShopChainResponse
import ua.com.wl.dlp.data.api.responses.shop.chain.BaseChainResponse
import ua.com.wl.dlp.data.api.responses.shop.chain.ChainResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.internal.ChainOrderBy
import ua.com.wl.dlp.domain.interactors.internal.ChainsInteractor
import ua.com.wl.dlp.domain.interactors.internal.assistants.ChainsAssistant
import ua.com.wl.dlp.domain.pagination.remote_mediators.shop.ChainsRemoteMediator
import androidx.paging.ExperimentalPagingApi

@RestrictTo
@OptIn(ExperimentalPagingApi::class)
internal class ChainsInteractorImpl(
    mapper: ErrorsMapper,
    private val shopsApi: ShopsApiV2,
    private val database: UployalDatabase,
    private val pagingKeysStore: PagingKeysDataStore,
    private val businessStore: BusinessDataStore
) : UseCase(mapper), ChainsInteractor {

    /**
     * The assistant writes into the same database that observeChain and pagingChains read, so
     * stored responses become visible to those flows.
     */
    private val assistant = ChainsAssistant(database)

    override suspend fun deleteChain(id: Long) {
        database.chainsDao().deleteChain(id)
    }

    /**
     * runBlocking blocks the caller until both checks finish; the result is true only when chain
     * rows exist and the business settings also support shop chains.
     */
    override fun hasChains(): Boolean = runBlocking(Dispatchers.IO) {
        database.chainsDao().hasChainRows() && businessStore.business().shopChainsSupported()
    }

    override suspend fun loadChain(
        chainId: Long,
        geoPosition: String?
    ): Result<ChainResponse?> = safeRequest({
        // A successful call with null data deletes the cached chain, so the local copy does not
        // outlive an empty server answer; on failure nothing is written.
        shopsApi.chain(chainId, geoPosition)
    }, null).map { it?.data }.onSuccess { response ->
        if (response != null) assistant.processChainResponse(response) else database.chainsDao()
            .deleteChain(chainId)
    }

    /**
     * The database is the only page source here; the mediator gets this interactor to call
     * fetchChains and the keys store to track pages, both starting from firstPage.
     */
    override fun pagedChains(
        cityId: Long,
        isPending: Boolean?,
        geoPosition: String?,
        chainOrderBy: ChainOrderBy?,
        shopsOrderBy: ChainOrderBy?,
        firstPage: Int,
        pagingConfig: PagingConfig
    ): Flow<PagingData<Chain>> = Pager(
        config = pagingConfig,
        initialKey = firstPage,
        remoteMediator = ChainsRemoteMediator(
            firstPage, cityId, isPending, geoPosition, chainOrderBy, shopsOrderBy,
            this, pagingKeysStore
        ),
        pagingSourceFactory = { database.chainsDao().pagingChains(cityId) }
    ).flow

    override suspend fun fetchChains(
        cityId: Long?,
        isPending: Boolean?,
        geoPosition: String?,
        chainOrderBy: ChainOrderBy?,
        shopsOrderBy: ChainOrderBy?,
        pageNumber: Int,
        countPerPage: Int
    ): Result<PagedResponse<BaseChainResponse<BaseShopChainResponse>>?> = safeRequest({
        // The API takes geoPosition before isPending, unlike this method's parameters, and each
        // order is sent as its value string or null.
        shopsApi.chains(
            cityId, geoPosition, isPending, chainOrderBy?.value, shopsOrderBy?.value,
            pageNumber, countPerPage
        )
    }, null).map { it?.data }.onSuccess { response ->
        if (response != null) assistant.processChainsResponse(response) else database.chainsDao()
            .deleteAllChains()
    }

    /**
     * Reads only the cache; call loadChain to refresh it from the network.
     */
    override fun observeChain(id: Long): Flow<Chain?> {
        return database.chainsDao().observeChain(id)
    }

    // Reads the chain from the database only when a row for it exists.
    private suspend fun fetchChain(chainId: Long): Chain? = runSafe {
        loadIfExists({ database.chainsDao().hasChain(chainId) }, {
            runDbQuery { database.chainsDao().getChain(chainId) }
        })
    }
}
