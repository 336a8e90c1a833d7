package ua.com.wl.presentation.screens.main

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.livebus.LiveEvent
import ua.com.wl.archetype.mvvm.view.activity.StatelessActivityViewModel
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.shop.City
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.utils.ioDispatcher

class MainActivityVM(
    application: Application,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val consumerInteractor: ConsumerInteractor
) : StatelessActivityViewModel(application) {

    private val isLoading = MutableStateFlow(false)
    private val isSyncing = MutableStateFlow(true)

    /**
     * Read once, when the view model is built.
     */
    private val hasShopChains = shopsInteractor.hasChains()
    private val isCheckingCity = MutableStateFlow(false)

    init {
        shopsInteractor.observeChains()
            .flatMapLatest { isCheckingCity }
            .asLiveData(viewModelContext())
    }

    val profileData = consumerInteractor.observeNotifications()
        .asLiveData(viewModelContext())

    val cityData = consumerInteractor.observeReferrals()
        .asLiveData(viewModelContext())

    /**
     * This runs on every start of the owner.
     */
    override fun onStart(owner: LifecycleOwner) {
        syncData()

        upsertNoQrCodesStory()

        observeChanges()

        consumerInteractor.bindToScope(viewModelScope)
    }

    private fun syncData() {
        viewModelScope.launch {
            updateProfile()
        }
    }

    private fun upsertNoQrCodesStory() {
        configurator.takeIf { it.getBoolean("DLP_SHOW_NO_QR_CODE_STORY", false) }
            ?.let { dlp ->
                viewModelScope.launch(Dispatchers.IO) {
                    cartInteractor.upsertStory(dlp)
                }
            }
    }

    private fun observeChanges() {
        viewModelScope.launch {
            // collectLatest cancels a running chain check when the chains emit again.
            shopsInteractor.observeChains().collectLatest {
                checkCurrentChain()
            }
        }
    }

    private suspend fun updateProfile() {
        val token = fetchFcmToken()
        val profile = withContext(Dispatchers.IO) {
            shopsInteractor.updateProfile(token)
        }.getOrNull()
        // The city and chain checks run only after a successful profile update; a failed update
        // ends the sync here.
        if (profile != null) {
            checkCurrentCity()
        }
    }

    private suspend fun fetchFcmToken(): String = withContext(Dispatchers.IO) {
        // If the token task fails, await throws and the profile update does not run.
        FirebaseMessaging.getInstance().token.await()
    }

    private suspend fun fetchProfile(): Profile? = consumerInteractor.fetchProfileData().getOrNull()

    private suspend fun checkCurrentCity() {
        val cityId = fetchProfile()?.cityId

        // Without a city on the profile the user is asked for one. The event is set only on the
        // main thread; off it nothing is sent and the chain check is skipped.
        if (cityId == null) {
            // The event is delivered only when called on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                @Suppress("UNCHECKED_CAST")
                val event = liveBus.events[MainEvent.RequireCity::class] as LiveEvent<MainEvent.RequireCity>?
                event?.value = MainEvent.RequireCity
            }
            return
        }

        withContext(ioDispatcher) {
            shopsInteractor.checkCity(cityId)
        }.onSuccess {
            // This runs in its own coroutine, so the city check returns without waiting for the
            // chain check.
            viewModelScope.launch { checkCurrentChain() }
        }
    }

    private suspend fun fetchNativeCity(): City? = shopsInteractor.getNativeCity().getOrNull()

    private suspend fun fetchCurrentShopId(): Long? = shopsInteractor.syncShopChains(
        hasShopChains,
        configurator.isForceSync()
    ).getOrNull()?.shopId

    private suspend fun fetchCurrentChainId(): Long? =
        if (!hasShopChains) null else shopsInteractor.refreshShopChains().getOrNull()?.chainId

    private suspend fun checkCurrentChain() {
        val cityId = fetchNativeCity()?.id
        val currentChainId = fetchCurrentChainId()
        // Without chains, a known native city and a current chain id, the chain step is skipped
        // and only the current shop is checked.
        if (!hasShopChains || cityId == null || currentChainId == null) {
            checkCurrentShop()
            return
        }
        withContext(ioDispatcher) {
            shopsInteractor.checkChains(cityId)
        }.onSuccess { response ->
            val isExists = response.items.any { it.id == currentChainId }

            // The chain is kept only if the native city still lists it. Otherwise the chain is
            // reloaded by id and the shop is not checked.
            if (isExists) {
                viewModelScope.launch { checkCurrentShop() }
            } else {
                viewModelScope.launch { shopsInteractor.loadChain(currentChainId) }
            }
        }
    }

    private suspend fun checkCurrentShop() {
        val shopId = fetchCurrentShopId() ?: return

        val currentShopResult = withContext(ioDispatcher) {
            shopsInteractor.checkShop(shopId)
        }

        // A failed shop check changes nothing; only a shop reported unavailable starts the search
        // for available shops.
        currentShopResult.onSuccess { isAvailable ->
            if (!isAvailable) {
                viewModelScope.launch(ioDispatcher) {
                    shopsInteractor.checkAvailableShops(null)
                }
            }
        }
    }
}
