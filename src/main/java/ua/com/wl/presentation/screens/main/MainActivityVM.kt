/*
 * Drives the main screen's startup: each start launches a data sync, optionally upserts a story
 * when the configurator flag is set, and restarts the observers. It exposes the first observed
 * chain, business data, notifications and referrals as LiveData. After a token is saved, the
 * profile's city is checked and its shops chain synced. Chain checks compare the current chain
 * with the native city's chains, and otherwise fall back to a shop check that clears a pending
 * current shop.
 */
package ua.com.wl.presentation.screens.main

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.livebus.LiveEvent
import ua.com.wl.archetype.mvvm.view.activity.StatelessActivityViewModel
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.shop.City
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.utils.ioDispatcher

class MainActivityVM(
    application: Application,
    internal val configurator: Configurator,
    internal val cartInteractor: CartInteractor,
    internal val shopsInteractor: ShopsInteractor,
    internal val consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore,
) : StatelessActivityViewModel(application) {

    internal val isLoading = MutableStateFlow(false)
    internal val isSyncing = MutableStateFlow(true)

    /**
     * Read once at construction; every chain and shop check below branches on this stored value.
     */
    internal val hasShopChains = shopsInteractor.hasChains()
    internal val isCheckingCity = MutableStateFlow(false)
    /**
     * Holds the latest observer job so that a repeated start can cancel it.
     */
    private var observing: Job? = null

    /**
     * An empty chain list maps to null before it reaches flatMapChains.
     */
    val currentChain = flatMapChains(shopsInteractor.observeChains().map { it.firstOrNull() })
        .asLiveData(viewModelContext())

    val businessInfo = businessDataStore.observeBusinessData().asLiveData(viewModelContext())

    val profileData = consumerInteractor.observeNotifications()
        .asLiveData(viewModelContext())

    val referralStoryData = consumerInteractor.observeReferrals()
        .asLiveData(viewModelContext())

    override fun onStart(owner: LifecycleOwner) {
        // The sync is not awaited, so the story upsert and the observers start at once.
        viewModelScope.launch { syncData() }

        upsertNoQrCodesStory()

        observeChanges()
    }

    private fun upsertNoQrCodesStory() {
        // The flag defaults to false, so with no value set no story is upserted.
        configurator.takeIf { it.getBoolean("DLP_SHOW_NO_QR_CODE_STORY", false) }
            ?.let { dlp ->
                viewModelScope.launch(Dispatchers.IO) {
                    upsertNoQrCodesStory(this@MainActivityVM, dlp)
                }
            }
    }

    /** A new start replaces the previous start's observers. */
    private fun observeChanges() {
        // Without this cancel, each start would add another set of collectors.
        observing?.cancel()
        observing = viewModelScope.launch {
            launch { observeShopChanges() }
            launch {
                // collectLatest cancels a running chain check when a new emission arrives and
                // starts it again.
                shopsInteractor.observeChains().collectLatest {
                    checkCurrentChain()
                }
            }
            // The observer coroutine's own scope is passed, so any work launched in it ends with
            // the next cancel.
            consumerInteractor.bindToScope(this)
        }
    }

    internal suspend fun updateProfile() {
        // With no token, nothing is saved and the city is not checked.
        val token = fetchFcmToken() ?: return
        val profile = withContext(Dispatchers.IO) {
            saveFcmToken(this@MainActivityVM, token)
        }.getOrNull()
        // A failed save yields null here, so the city check is skipped.
        if (profile != null) {
            checkCurrentCity()
        }
    }

    private suspend fun fetchFcmToken(): String? = withContext(Dispatchers.IO) {
        // If the token task fails, there is no token and the profile update does not run.
        FcmTokenFetcher()()
    }

    internal suspend fun loadCurrentRank() = CurrentRankLoader(this)()

    private suspend fun fetchProfile(): Profile? = consumerInteractor.fetchProfileData().getOrNull()

    private suspend fun checkCurrentCity() {
        val cityId = fetchProfile()?.cityId

        // A missing profile and a profile without a city both lead here.
        if (cityId == null) {
            // The event is delivered only when called on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // If the bus holds no entry for this key, the lookup is null and no event is set.
                @Suppress("UNCHECKED_CAST")
                val event = liveBus.events[MainEvent.RequireCity::class] as LiveEvent<MainEvent.RequireCity>?
                event?.value = MainEvent.RequireCity
            }
            return
        }

        // Only a successful load triggers the shops chain sync; a failure ends the check.
        withContext(ioDispatcher) {
            shopsInteractor.loadCity(cityId)
        }.onSuccess {
            viewModelScope.launch {
                // This is launched and not awaited; a failed fetch passes null to the sync.
                CityShopsChainSync(this@MainActivityVM, CurrentCityShopsFetcher(this@MainActivityVM, cityId)().getOrNull()).run()
            }
        }
    }

    internal suspend fun fetchNativeCity(): City? = shopsInteractor.refreshCities().getOrNull()

    /**
     * Null when the fetch fails or the result has no shop.
     */
    private suspend fun fetchCurrentShopId(): Long? = shopsInteractor.fetchCurrentShop(
        hasShopChains,
        configurator.isForceSync()
    ).getOrNull()?.shopId

    private suspend fun fetchCurrentChainId(): Long? =
        if (!hasShopChains) null else shopsInteractor.fetchCurrentChain().getOrNull()?.id

    internal suspend fun checkCurrentChain() {
        val cityId = fetchNativeCity()?.id
        val currentChainId = fetchCurrentChainId()
        // For example, with hasShopChains false, only the shop is checked.
        if (!hasShopChains || cityId == null || currentChainId == null) {
            checkCurrentShop()
            return
        }
        withContext(ioDispatcher) {
            shopsInteractor.fetchChains(cityId)
        }.onSuccess(ChainLookupHandler(this, currentChainId))
    }

    // The chain is kept only if the native city still lists it (null here): then the shop is checked.
    // Otherwise the chain is reloaded by id and the shop is not checked.
    internal suspend fun checkCurrentChain(unlistedChainId: Long?) {
        if (unlistedChainId == null) checkCurrentShop() else shopsInteractor.loadChain(unlistedChainId)
    }

    private suspend fun checkCurrentShop() {
        // With no current shop, nothing more is checked.
        val shopId = fetchCurrentShopId() ?: return

        val currentShopResult = withContext(ioDispatcher) {
            CurrentShopDetailsFetcher(this@MainActivityVM, shopId)()
        }.also { ShopDetailHandler(this, shopId)(it.getOrNull()) }.map { it.isPending != true }

        currentShopResult.onSuccess { isAvailable ->
            if (!isAvailable) {
                viewModelScope.launch(ioDispatcher) {
                    shopsInteractor.markShopAsCurrent(null, hasShopChains, configurator.isForceSync())
                }
            }
        }
    }
}
