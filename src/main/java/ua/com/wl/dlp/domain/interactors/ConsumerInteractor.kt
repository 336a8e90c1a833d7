package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.requests.consumer.profile.ProfileRequest
import ua.com.wl.dlp.data.api.requests.consumer.referral.InviteRequest
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.consumer.profile.ProfileResponse
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.data.api.responses.consumer.referral.ConsumerReferralsResponse
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.consumer.rank.Rank
import ua.com.wl.dlp.data.db.entities.story.Story
import ua.com.wl.dlp.domain.Result

/**
 * Profile, rank ("balance"), settings and referral access; also consumes GeneralEvent. fetchBalance's
 * default body calls fetchByLanguage, so overriding fetchByLanguage also changes balance results
 * unless fetchBalance is overridden too.
 */
interface ConsumerInteractor : EventsConsumer<GeneralEvent> {

  fun observeBalance(): Flow<Rank?>

  fun observeSettings(): Flow<Profile?>

  fun observeProfile(): Flow<Profile?>

  fun observeNotifications(): Flow<Profile?>

  fun observeReferrals(): Flow<Story?>

  /**
   * page defaults to 1. pageSize and config have no defaults and must always be passed.
   */
  fun pageReferrals(
    page: Int = 1,
    pageSize: Int,
    config: PagingConfig,
  ): Flow<PagingData<ConsumerReferralsResponse>>

  fun bindToScope(scope: CoroutineScope)

  suspend fun fetchProfileData(): Result<Profile>

  suspend fun fetchSettings(): Result<ProfileResponse>

  // Uses the device's current language.
  suspend fun fetchBalance(): Result<RankResponse?> = fetchByLanguage(Locale.getDefault().language)

  suspend fun fetchNotifications(): Result<ProfileResponse>

  suspend fun fetchHistoryPage(page: Int, pageSize: Int): Result<PagedResponse<BalanceChangeResponse>>

  suspend fun fetchReferralStats(showDays: Int): Result<PagedResponse<ConsumerReferralsResponse>>

  suspend fun fetchByLanguage(language: String): Result<RankResponse?>

  suspend fun fetchByPhone(phone: String): Result<Profile>

  suspend fun invite(request: InviteRequest): Result<Unit>

  suspend fun saveProfile(request: ProfileRequest): Result<ProfileResponse>

  /** Stores the one welcome-to-the-app story, shown to a consumer who came by an invitation. */
  suspend fun upsertWelcomeToAppStory(): Result<Unit>

  /** Sends the consumer's message to the business, with where to answer. */
  suspend fun sendFeedback(
    email: String?,
    phone: String?,
    message: String,
    appVersion: String?,
  ): Result<Unit>
}
