/*
 * Provides the offers use cases on top of the shared execute/map/flatMap result chain. Paged lists
 * are built as Paging 3 Pager flows, each pairing a remote mediator, which receives this
 * interactor and the paging-keys store, with a paging-source factory. Single requests call the
 * API, map the response and hand the result to OffersAssistant, which writes to the databases. One
 * buffered publisher is shared: BalanceAssistant's callback feeds it and the events property
 * exposes it.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.room.withTransaction
import ua.com.wl.dlp.data.api.OffersApiV1
import ua.com.wl.dlp.data.api.OffersApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.BufferedBroadcastPublisher
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsPublisher
import ua.com.wl.dlp.domain.interactors.impl.assistants.BalanceAssistant
import ua.com.wl.dlp.domain.interactors.impl.assistants.OffersAssistant
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig
import ua.com.wl.dlp.domain.pagination.remote_mediators.offer.NoveltyOffersRemoteMediator
import ua.com.wl.dlp.domain.pagination.remote_mediators.offer.RubricOffersRemoteMediator
import ua.com.wl.dlp.domain.pagination.remote_mediators.offer.SearchOffersRemoteMediator
import kotlinx.coroutines.flow.SharedFlow

/**
 * The opt-in is needed because each Pager below is given a RemoteMediator, which Paging marks as
 * experimental.
 */
@OptIn(ExperimentalPagingApi::class)
class OffersInteractorImpl(
    mapper: ErrorsMapper,
    private val context: Context,
    internal val offersApiV1: OffersApiV1,
    internal val offersApiV2: OffersApiV2,
    internal val database: UployalDatabase,
    internal val cacheDatabase: UployalDatabase,
    private val pagingKeysDataStore: PagingKeysDataStore,
) : UseCase(mapper), OffersInteractor, EventsPublisher<GeneralEvent> {

    /**
     * This buffered publisher backs the events property, and BalanceAssistant's callback below
     * publishes into it.
     */
    private val eventsPublisher = BufferedBroadcastPublisher<GeneralEvent>()
    /**
     * Receives both the main database and the cache database, so its writes can reach either one.
     */
    internal val offersAssistant = OffersAssistant(database, cacheDatabase)
    /**
     * The lambda is the only code shown that publishes BalanceChanged, so every such event comes
     * from this assistant's callback.
     */
    internal val balanceAssistant = BalanceAssistant(database) {
        eventsPublisher.publish(GeneralEvent.BalanceChanged)
    }

    // City of the stored consumer profile, read inside a database transaction.
    internal suspend fun loadCityId(): Long? = database.withTransaction {
        // Yields null when no profile is stored, as well as when the stored profile has no city.
        database.consumerDao().getProfile()?.cityId
    }

    /**
     * Pager keeps this one mediator for the flow's lifetime but calls pagingSourceFactory again on
     * every invalidation, so each refresh gets a fresh paging source with the same arguments.
     */
    override fun pageOffers(
        source: OffersSource,
        rubricId: Long?,
        pagesCount: Int,
        initialPage: Int,
        pagingConfig: PagingConfig,
    ) = Pager(
        config = pagingConfig,
        initialKey = initialPage,
        remoteMediator = NoveltyOffersRemoteMediator(
            pageSize = pagingConfig.pageSize,
            pagesCount = pagesCount,
            source = source,
            rubricId = rubricId,
            interactor = this,
            pagingKeysDataStore = pagingKeysDataStore,
        ),
        pagingSourceFactory = {
            noveltyOffersPagingSource(source, pagesCount, rubricId, pagingConfig)
        }
    ).flow

    /**
     * Here rubricId is required. The mediator gets the main database's offersDao and the
     * cacheConfig, while the paging source reads by source, sourceId and rubricId.
     */
    override fun pageOffersCached(
        source: OffersSource,
        rubricId: Long,
        cityId: Long?,
        sourceId: Long,
        initialPage: Int,
        cacheConfig: CacheConfig,
        pagingConfig: PagingConfig,
    ) = Pager(
        config = pagingConfig,
        initialKey = initialPage,
        remoteMediator = RubricOffersRemoteMediator(
            pageSize = pagingConfig.pageSize,
            cacheConfig = cacheConfig,
            offersDao = database.offersDao(),
            source = source,
            rubricId = rubricId,
            cityId = cityId,
            sourceId = sourceId,
            interactor = this,
            pagingKeysDataStore = pagingKeysDataStore,
        ),
        pagingSourceFactory = {
            offersPagingSource(source, sourceId, rubricId)
        }
    ).flow

    /**
     * A SearchOffersPagingSourceFactory instance is passed directly as the factory function, so
     * Pager invokes it for each new paging source.
     */
    override fun pageOffersBySource(
        source: OffersSource,
        rubricId: Long?,
        sourceId: Long?,
        cityId: Long?,
        searchString: String,
        initialPage: Int,
        pagingConfig: PagingConfig,
    ) = Pager(
        config = pagingConfig,
        initialKey = initialPage,
        remoteMediator = SearchOffersRemoteMediator(
            pageSize = pagingConfig.pageSize,
            source = source,
            rubricId = rubricId,
            sourceId = sourceId,
            cityId = cityId,
            searchString = searchString,
            interactor = this,
            pagingKeysDataStore = pagingKeysDataStore,
        ),
        pagingSourceFactory = SearchOffersPagingSourceFactory(source, this, sourceId)
    ).flow

    /**
     * Request, mapping and storing run in order, and any failure short-circuits the later steps.
     * If storing fails, the result is still a Failure, so the database fallback below runs. The
     * original failure is returned when that fallback is not a Success.
     */
    override suspend fun fetchOffer(offerId: Long, shopId: Long?) = execute {
        OfferRequest(this, offerId, shopId)()
    }.map {
        offerMapper(it)
    }.flatMap {
        offersAssistant.storeOffer(it)
    }.let { result ->
        // When the server fails, a stored favourite is answered from the database
        if (result is Result.Failure) catching(FetchOfferBlock(this, offerId)).takeIf { it is Result.Success } ?: result
        else result
    }

    /**
     * The collector runs only when the request and the mapping succeed, and it receives the mapped
     * value.
     */
    override suspend fun collectBonusesPerOfferView(offerId: Long) = execute(BonusesPerOfferRequest(this, offerId)).map {
        collectBonusesMapper(it)
    }.onSuccess {
        BonusesPerOfferCollector(this, offerId)(it)
    }

    /**
     * The local favourite flag is set to true only after the server call and the mapping succeed,
     * so a failed request leaves the stored offer unchanged.
     */
    suspend fun addOfferToFavourite(offerId: Long) = execute {
        offersApiV1.addOfferToFavourite(offerId)
    }.map {
        it.favouriteResponseMapper()
    }.onSuccess {
        offersAssistant.changeOfferFavouriteStatus(offerId, true)
    }

    /**
     * The mapped novelty page is stored before the result is returned, so a storage failure turns
     * the whole call into a Failure.
     */
    suspend fun loadNoveltyOffers(
        source: OffersSource,
        rubricId: Long?,
        page: Int,
        pageSize: Int,
    ) = execute {
        NoveltyOffersRequest(this, source, rubricId, page, pageSize)()
    }.map {
        noveltyOffersMapper(it)
    }.flatMap {
        offersAssistant.storeNoveltyOffers(it)
    }

    /**
     * requireNotNull throws IllegalArgumentException when sourceId is null, before any request is
     * made.
     */
    suspend fun loadOffers(
        source: OffersSource,
        rubricId: Long,
        cityId: Long?,
        sourceId: Long?,
        page: Int,
        pageSize: Int,
    ) = loadOffersInMemory(source, requireNotNull(sourceId), null, rubricId, page, pageSize)

    override suspend fun fetchRubrics(shopId: Long, locale: String?, page: Int, pageSize: Int) =
        loadRubrics(shopId, locale, page, pageSize)

    /**
     * Dispatches on the flag: true adds the offer and false removes it. Both paths return the
     * result of the chosen call.
     */
    override suspend fun setOfferFavourite(id: Long, isFavourite: Boolean) =
        if (isFavourite) addOfferToFavourite(id) else removeOfferFromFavourite(id)

    /**
     * Same pipeline as the novelty load: request, map, then store the search results through
     * OffersAssistant.
     */
    suspend fun searchOffers(
        source: OffersSource,
        rubricId: Long?,
        sourceId: Long?,
        cityId: Long?,
        searchString: String,
        page: Int,
        pageSize: Int,
    ) = execute(
        SearchOffersRequest(this, source, sourceId, null, rubricId, searchString, page, pageSize)
    ).map {
        searchOffersMapper(it)
    }.flatMap {
        offersAssistant.storeSearchOffers(it)
    }

    /**
     * Reads from the main database rather than the cache database, so it reflects offers written
     * there, such as favourite changes.
     */
    override fun observeOffer(offerId: Long) = database.offersDao().observeOffer(offerId)

    /**
     * Each read returns the publisher's SharedFlow, where collectors receive events such as
     * BalanceChanged.
     */
    override val events: SharedFlow<GeneralEvent>
        get() = eventsPublisher.events
}
