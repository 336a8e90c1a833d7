/*
 * Runs interactors and remote mediators against TestServer, whose handler maps each request path
 * to a status and a body, and stores their results in a new in-memory database for each test.
 * Every test builds its APIs with ApiFactory pointed at the server's URL and calls the interactor
 * or mediator. It then checks the stored rows, the emitted events or the returned Result, and
 * sometimes the requests the server recorded.
 */
package ua.com.wl.dlp.domain

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.api.ConsumerApiV2
import ua.com.wl.dlp.data.api.FeedbackApiV2
import ua.com.wl.dlp.data.api.HistoryApiV2
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.com.wl.dlp.data.api.ApiFactory
import ua.com.wl.dlp.data.api.BookingsApiV2
import ua.com.wl.dlp.data.api.OffersApiV1
import ua.com.wl.dlp.data.api.OffersApiV2
import ua.com.wl.dlp.data.api.OrdersApiV2
import ua.com.wl.dlp.data.api.errors.ApiException
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.inMemoryDatabase
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.impl.BookingInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.OffersInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.assistants.BookingAssistant
import ua.com.wl.dlp.domain.interactors.impl.OrdersInteractorImpl
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig
import ua.com.wl.dlp.domain.pagination.remote_mediators.offer.NoveltyOffersRemoteMediator
import ua.com.wl.dlp.domain.pagination.remote_mediators.offer.RubricOffersRemoteMediator

/** Offers paging, rank events and error mapping, against a loopback server and the in-memory database. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class DomainApiRulesTest {

    private lateinit var db: UployalDatabase
    private val mapper = ErrorsMapper()
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        db = inMemoryDatabase()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Fake page body: page n, or 1 when the query has no page, holds offers n*10 and n*10+1 in
     * shop 5 out of 2 pages and 4 offers; page 2 gives ids 20 and 21.
     */
    private fun offersPage(page: String?): String {
        val number = page?.toInt() ?: 1
        val first = number * 10
        return """{"data":{"items":[{"id":$first,"shop_id":5,"name":"A"},{"id":${first + 1},"shop_id":5,"name":"B"}],""" +
            """"current_page":$number,"pages_count":2,"total_count":4}}"""
    }

    /**
     * Builds the offers interactor on the test server's v1 and v2 APIs; the database is passed in
     * two constructor positions.
     */
    private fun offers(server: TestServer): OffersInteractorImpl {
        val factory = ApiFactory(server.url)
        return OffersInteractorImpl(
            mapper, context, factory.create(OffersApiV1::class.java), factory.create(OffersApiV2::class.java),
            db, db, PagingKeysDataStore(context),
        )
    }

    /**
     * An empty PagingState with a page size of 20, as a mediator sees before anything has loaded.
     */
    private fun state() = PagingState<Int, Offer>(emptyList(), null, PagingConfig(20), 0)

    /**
     * Reads one refresh page of up to 50 offers, enough for every row these tests store.
     */
    private suspend fun ids(source: PagingSource<Int, Offer>) =
        (source.load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data.map { it.id }

    @Test
    fun aNewRankIsReportedAsABalanceChangeAndTheSameRankIsNot() = runBlocking {
        // The handler reads this on each request, so changing it changes the next response.
        var rankId = 1
        TestServer { 200 to """{"data":{"id":$rankId,"is_active":true,"is_current":true,"is_achieved":true,"is_last":false,"permissions":{}}}""" }.use { server ->
            val factory = ApiFactory(server.url)
            val consumer = ConsumerInteractorImpl(mapper, factory.create(ConsumerApiV2::class.java), factory.create(HistoryApiV2::class.java),
                factory.create(FeedbackApiV2::class.java), db, BusinessDataStore(context))
            val changes = mutableListOf<GeneralEvent>()
            // The Unconfined dispatcher runs the collector at once, so each event is collected
            // during the fetch that emits it, before cancel.
            val collecting = launch(Dispatchers.Unconfined) { consumer.events.collect { changes += it } }

            consumer.fetchBalance()
            // The second fetch returns the same rank 1.
            consumer.fetchBalance()
            rankId = 2
            consumer.fetchBalance()
            collecting.cancel()

            // Two events, from the first fetch and from the change to rank 2; the repeated rank 1
            // emits nothing.
            assertEquals(listOf(GeneralEvent.BalanceChanged, GeneralEvent.BalanceChanged), changes)
        }
    }

    @Test
    fun noveltyOffersArePagedIntoTheNoveltiesIndex() = runBlocking {
        // The handler takes the page number from the query string, and with no page parameter
        // offersPage serves page 1.
        TestServer { path -> 200 to offersPage(Regex("page=(\\d+)").find(path)?.groupValues?.get(1)) }.use { server ->
            val mediator = NoveltyOffersRemoteMediator(20, -1, OffersSource.SHOP, null, offers(server), PagingKeysDataStore(context))

            // Refresh stores page 1; with 2 pages in all, the end is not reached yet.
            val refresh = mediator.load(LoadType.REFRESH, state())
            assertTrue(refresh is RemoteMediator.MediatorResult.Success && !refresh.endOfPaginationReached)
            // Append fetches page 2, the last page, so pagination ends.
            val append = mediator.load(LoadType.APPEND, state())
            assertTrue(append is RemoteMediator.MediatorResult.Success && append.endOfPaginationReached)

            // Both pages land in the novelties index in request order: 10 and 11 from page 1, then
            // 20 and 21.
            assertEquals(listOf(10L, 11L, 20L, 21L), ids(db.offersDao().getNoveltyOffers()))
            // Every request went to the v2 offers endpoint with the novelty filter.
            assertTrue(server.requests.all { it.startsWith("/api/v2/offers/?") && "is_novelty=true" in it })
        }
    }

    @Test
    fun rubricOffersArePagedIntoTheRubricIndex() = runBlocking {
        TestServer { path -> 200 to offersPage(Regex("page=(\\d+)").find(path)?.groupValues?.get(1)) }.use { server ->
            val mediator = RubricOffersRemoteMediator(
                20, CacheConfig(0), db.offersDao(), OffersSource.SHOP, 3, null, 5, offers(server), PagingKeysDataStore(context),
            )

            assertTrue(mediator.load(LoadType.REFRESH, state()) is RemoteMediator.MediatorResult.Success)

            // One refresh stores page 1 only, so rubric 3 holds 10 and 11.
            assertEquals(listOf(10L, 11L), ids(db.offersDao().getRubricOffers(3)))
            // single() requires exactly one request, which carries the shop and rubric ids given
            // to the mediator.
            assertTrue(server.requests.single().contains("shop_id=5"))
            assertTrue(server.requests.single().contains("rubric_id=3"))
        }
        // Offer 1 in rubric 13 is stored beside offer 11 in rubric 3.
        TestServer { 200 to """{"data":{"items":[{"id":1,"shop_id":5,"name":"C"}],"current_page":1,"pages_count":1}}""" }.use { server ->
            RubricOffersRemoteMediator(
                20, CacheConfig(0), db.offersDao(), OffersSource.SHOP, 13, null, 5, offers(server), PagingKeysDataStore(context),
            ).load(LoadType.REFRESH, state())

            assertEquals(listOf(1L), ids(db.offersDao().getRubricOffers(13)))
            // Refreshing another rubric does not clear rubric 3's rows, so a refresh replaces only
            // its own rubric's index.
            assertEquals(listOf(10L, 11L), ids(db.offersDao().getRubricOffers(3)))
        }
    }

    @Test
    fun aStoredFavouriteOfferIsAnsweredWhenTheServerFails() = runBlocking {
        // Every request fails with 500 and an empty body.
        TestServer { 500 to "" }.use { server ->
            db.offersDao().insertOffer(Offer(7, isFavourite = true))
            db.offersDao().insertOffer(Offer(8))
            val offers = offers(server)

            // Offer 7 is a stored favourite, so its stored copy is returned despite the failure.
            assertEquals(7L, offers.fetchOffer(7, null).getOrNull()?.id)
            // Offer 8 is stored but not a favourite, so the server failure comes back as a
            // Failure.
            assertTrue(offers.fetchOffer(8, null) is Result.Failure)
        }
    }

    @Test
    fun aRejectedBookingStaysStoredAsRejectedByTheConsumer() = runBlocking {
        // The empty 200 reply lets the reject call succeed without any booking data in the
        // response.
        TestServer { 200 to "" }.use { server ->
            db.bookingDao().insert(Booking(3, "NEW", null, null, 2, false, null, 0, true, false, null, null))
            val bookings = BookingInteractorImpl(ApiFactory(server.url).create(BookingsApiV2::class.java), BookingAssistant(db))

            assertTrue(bookings.rejectBooking(3) is Result.Success)
            // The status is rewritten in the database from NEW to REJECTED_BY_CONSUMER.
            assertEquals("REJECTED_BY_CONSUMER", db.bookingDao().getBooking(3).first()?.status)
        }
    }

    @Test
    fun aFailedCallIsMappedToAnErrorResult() = runBlocking {
        // A 404 with an error body, which the mapper turns into an ApiException.
        TestServer { 404 to """{"code":"ORDER_NOT_FOUND","message":"No such order"}""" }.use { server ->
            val orders = OrdersInteractorImpl(
                mapper, ApiFactory(server.url).create(OrdersApiV2::class.java), db, PagingKeysDataStore(context),
            )

            val result = orders.fetchOrder(42)

            // The Failure carries the mapped ApiException with the body's code and the HTTP
            // status.
            val error = (result as Result.Failure).cause as ApiException
            assertEquals("ORDER_NOT_FOUND", error.code)
            assertEquals(404, error.httpCode)
            // Nothing is stored for the order that failed.
            assertEquals(null, db.ordersDao().getOrder(42))
        }
    }
}
