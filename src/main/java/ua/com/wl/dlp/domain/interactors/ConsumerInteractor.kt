package ua.com.wl.dlp.domain.interactors

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.paging.PagingConfig
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.requests.consumer.profile.ProfileRequest
import ua.com.wl.dlp.data.api.requests.consumer.referral.InviteRequest
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

/**
 * Profile, balance, settings and referral access; also consumes GeneralEvent. fetchBalance's
 * default body calls fetchByLanguage, so overriding fetchByLanguage also changes balance results
 * unless fetchBalance is overridden too.
 */
interface ConsumerInteractor : EventsConsumer<GeneralEvent> {

  fun observeBalance(): Flow<*>

  fun observeSettings(): Flow<*>

  fun observeProfile(id: String): Flow<*>

  fun observeNotifications(): Flow<*>

  fun observeReferrals(): Flow<*>

  /**
   * page defaults to 1. pageSize and config have no defaults and must always be passed.
   */
  fun pageReferrals(
    page: Int = 1,
    pageSize: Int,
    config: PagingConfig,
  ): Flow<*>

  fun bindToScope(scope: CloseableCoroutineScope)

  suspend fun fetchProfileData(): Any?

  suspend fun fetchSettings(): Any?

  // Uses the device's current language.
  suspend fun fetchBalance(): Any? = fetchByLanguage(Locale.getDefault().language)

  suspend fun fetchNotifications(): Any?

  suspend fun fetchAddresses(): Any?

  suspend fun fetchHistoryPage(page: Int, pageSize: Int): Any?

  suspend fun fetchReferralStats(days: Int): Any?

  suspend fun fetchPagedItems(query: String, page: Int, refresh: Boolean): Any?

  suspend fun fetchByLanguage(language: String): Any?

  suspend fun fetchByCode(code: String): Any?

  suspend fun fetchByPhone(phone: String): Any?

  suspend fun invite(request: InviteRequest): Any?

  suspend fun saveProfile(request: ProfileRequest): Any?

  suspend fun updateProfile(
    code: String,
    phone: String,
    firstName: String,
    lastName: String,
  ): Any?
}
