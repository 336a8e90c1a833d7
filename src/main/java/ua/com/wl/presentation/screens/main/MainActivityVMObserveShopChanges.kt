/*
 * Watches the loading and sync flags together with the shop-chain stream, refreshing cart status
 * for each emitted shop and, when no shop is selected during a sync, clearing the current shop and
 * asking for one.
 */
package ua.com.wl.presentation.screens.main

import android.os.Looper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import ua.com.wl.archetype.mvvm.livebus.LiveEvent

internal suspend fun MainActivityVM.observeShopChanges() {
    // Forcing shop selection is allowed only while loading and syncing are both true; each flag
    // change restarts the inner collection.
    isLoading.combine(isSyncing) { loading, isSync -> isSync && loading }
        .collectLatest { allowOpenShopSelector ->
            shopsInteractor.observeShopChains(
                hasShopChains,
                configurator.isShopSelectionEnabled()
            )
                .onEach { cartInteractor.refreshCartStatus(it?.id) }
                .collectLatest { selectedFirst ->
                    if (allowOpenShopSelector && selectedFirst?.id == null) {
                        // Nothing is posted if the bus has no RequireShop event.
                        shopsInteractor.clearCurrentShop()
                        // Events may only be set from the main thread
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            (liveBus.events[MainEvent.RequireShop::class] as LiveEvent<MainEvent.RequireShop>?)
                                ?.value = MainEvent.RequireShop
                        }
                    }
                }
        }
}
