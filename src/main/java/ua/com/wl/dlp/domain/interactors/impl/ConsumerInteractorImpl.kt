/*
 * Keeps the signed-in consumer's data in step between the server and the local database. Fetch
 * calls go through safeCall, take the payload out of the server envelope and, on success, write it
 * to the database or the business store. Observe calls only read database flows, so callers see
 * fetched data through them. Events reach subscribers through one buffered publisher, coming from
 * rank events of RankAssistant and, once bindToScope has been called, from stored balance changes.
 * Paged referrals and history pages are returned without being stored.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.api.ConsumerApiV2
import ua.com.wl.dlp.data.api.FeedbackApiV2
import ua.com.wl.dlp.data.api.HistoryApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.consumer.profile.ProfileRequest
import ua.com.wl.dlp.data.api.requests.consumer.referral.InviteRequest
import ua.com.wl.dlp.data.api.requests.feedback.FeedbackRequest
import ua.com.wl.dlp.data.api.responses.consumer.business.applyTo
import ua.com.wl.dlp.data.api.responses.consumer.profile.ProfileResponse
import ua.com.wl.dlp.data.api.responses.consumer.profile.toProfile
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.data.api.responses.consumer.referral.ConsumerReferralsResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.embedded.consumer.rank.RankSelectionCriteria
import ua.com.wl.dlp.data.db.entities.embedded.story.StoryType
import ua.com.wl.dlp.data.db.entities.story.Story
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.events.ConsumerEvents
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.BufferedBroadcastPublisher
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsPublisher
import ua.com.wl.dlp.domain.interactors.impl.assistants.ConsumerReferralsAssistant
import ua.com.wl.dlp.domain.interactors.impl.assistants.ProcessRankResponseAction
import ua.com.wl.dlp.domain.interactors.impl.assistants.RankAssistant
import ua.com.wl.dlp.domain.interactors.impl.assistants.processConsumerReferrals
import ua.com.wl.dlp.domain.pagination.paging_sources.ApiPagingSource

/**
 * The signed-in consumer: profile, rank, referrals, history and feedback. What the server answers
 * is stored, and the observe calls read the stored copy; the business settings go to the business store.
 */
class ConsumerInteractorImpl(
    mapper: ErrorsMapper,
    private val api: ConsumerApiV2,
    private val historyApi: HistoryApiV2,
    private val feedbackApi: FeedbackApiV2,
    private val database: UployalDatabase,
    private val businessStore: BusinessDataStore,
) : UseCase(mapper), ConsumerInteractor, EventsPublisher<GeneralEvent> {

    /**
     * Shared by the rank listener and bindToScope, and exposed through events, so subscribers see
     * both sources as one stream of BalanceChanged.
     */
    private val publisher = BufferedBroadcastPublisher<GeneralEvent>()

    /** Rank changes and balance changes are both reported as BalanceChanged. */
    private val rankAssistant = RankAssistant(database) { event ->
        if (event is ConsumerEvents.RanksEvent.RankEvent) publisher.publish(GeneralEvent.BalanceChanged)
    }
    /**
     * Receiver of processConsumerReferrals in fetchReferralStats, writing to the same database.
     */
    private val referralsAssistant = ConsumerReferralsAssistant(database)

    override val events: SharedFlow<GeneralEvent> get() = publisher.flow

    /**
     * Reads the stored rank that fetchByLanguage keeps current; nothing here requests it from the
     * server.
     */
    override fun observeBalance() = database.consumerDao().observeRank()

    /**
     * observeSettings, observeProfile and observeNotifications all return the same stored-profile
     * flow, so they emit together whenever the profile row changes.
     */
    override fun observeSettings() = database.consumerDao().observeProfile()

    override fun observeProfile() = database.consumerDao().observeProfile()

    override fun observeNotifications() = database.consumerDao().observeProfile()

    /**
     * The story that processConsumerReferrals maintains, looked up by its type value.
     */
    override fun observeReferrals() =
        database.storiesDao().observeStoryByType(StoryType.YOUR_FRIEND_IS_WITH_YOU.getValue())

    /**
     * page is the first key, and pageSize from the argument, not config, sets each request's size.
     * Pages are handed out as they come and are not stored, unlike in fetchReferralStats.
     */
    override fun pageReferrals(page: Int, pageSize: Int, config: PagingConfig) = Pager(config, page) {
        object : ApiPagingSource<ConsumerReferralsResponse>(pageSize = pageSize) {
            /**
             * The days filter is passed as null here, whereas fetchReferralStats sends showDays.
             */
            override suspend fun loadPage(page: Int, pageSize: Int) =
                safeCall({ api.getReferrals(null, page, pageSize) }).map { it.data }
        }
    }.flow

    /** Until scope ends, every change of the stored balance is published as BalanceChanged. */
    override fun bindToScope(scope: CoroutineScope) {
        // The collector lives as long as scope. Calling this twice starts two collectors, so each
        // change is then published twice.
        scope.launch {
            // Only the balance pair is compared, so other profile edits publish nothing. drop(1)
            // skips the value present when collection starts. For example, a stored (10, "10") is
            // dropped, a new (15, "15") publishes once, and re-storing (15, "15") publishes
            // nothing. A missing profile maps to (null, null).
            database.consumerDao().observeProfile().map { it?.balance to it?.balanceText }
                .distinctUntilChanged().drop(1)
                .collect { publisher.publish(GeneralEvent.BalanceChanged) }
        }
    }

    /**
     * Storing already happened inside fetchProfile; this only converts the answer to a Profile.
     */
    override suspend fun fetchProfileData() = fetchProfile().map { it.toProfile() }

    /** The profile, then the business settings, which the business store keeps. */
    override suspend fun fetchSettings() = fetchProfile().onSuccess {
        // Runs only when the profile call succeeded. The settings call's own result is not part of
        // what this returns.
        safeCall({ api.getBusinessSettings() }).onSuccess { businessStore.update(it.data::applyTo) }
    }

    /**
     * The answer is written only on success, so a failed call leaves the stored profile as it was.
     */
    private suspend fun fetchProfile() = safeCall({ api.getProfile() }).map { it.data }.onSuccess { storeProfile(it) }

    /**
     * The same requests and storing as fetchSettings; notifications are then observed from the
     * stored profile.
     */
    override suspend fun fetchNotifications() = fetchSettings()

    /**
     * Returns the page without storing it or publishing counters. HistoryInteractorImpl makes the
     * same call and also publishes totals.
     */
    override suspend fun fetchHistoryPage(page: Int, pageSize: Int) =
        safeCall({ historyApi.getTransactions(page, pageSize) }).map { it.data }

    /** The referrals of the last showDays days; new ones are added to the referrals story. */
    override suspend fun fetchReferralStats(showDays: Int) = safeCall({ api.getReferrals(showDays, 1, REFERRALS_PAGE_SIZE) })
        .map { it.data }
        .onSuccess { referralsAssistant.processConsumerReferrals(it.items) }

    /** The consumer's rank in language; the stored rank and its story follow it. */
    override suspend fun fetchByLanguage(language: String) = safeCall({ api.getRank(language) })
        .map { it.data as RankResponse? }
        .onSuccess { ProcessRankResponseAction(it, RankSelectionCriteria(), rankAssistant)() }

    /** Syncs the consumer's profile for the device identified by phone. */
    override suspend fun fetchByPhone(phone: String) = fetchProfileData()

    /**
     * The call's result is returned as it is, with no data taken out and nothing stored.
     */
    override suspend fun invite(request: InviteRequest) = safeCall({ api.invite(request) })

    /**
     * What is stored is the server's answer, not the request, so the profile ends up as the server
     * returns it.
     */
    override suspend fun saveProfile(request: ProfileRequest) =
        safeCall({ api.updateProfile(request) }).map { it.data }.onSuccess { storeProfile(it) }

    override suspend fun upsertWelcomeToAppStory() = safeDbCall {
        // Every call writes the story with count 1 rather than adding to a stored count.
        database.storiesDao().insert(Story(StoryType.WELCOME_TO_APP, count = 1))
    }

    /**
     * The nullable fields go into the request unchanged; only message is required.
     */
    override suspend fun sendFeedback(email: String?, phone: String?, message: String, appVersion: String?) =
        safeCall({ feedbackApi.sendFeedback(FeedbackRequest(email, phone, message, appVersion)) })

    /**
     * The single write path for the profile, shared by fetchProfile and saveProfile.
     */
    private suspend fun storeProfile(response: ProfileResponse) = database.consumerDao().insertProfile(response.toProfile())

    private companion object {
        // fetchReferralStats reads only one request of this size, so referrals past the first 100
        // are not processed.
        const val REFERRALS_PAGE_SIZE = 100
    }
}
