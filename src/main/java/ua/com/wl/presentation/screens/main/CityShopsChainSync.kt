/*
 * Decides from a fetched page of city shops whether to start the chain check or to clear the
 * current shop and ask the user for a city.
 */
package ua.com.wl.presentation.screens.main

import android.os.Looper
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse

internal class CityShopsChainSync(
    private val viewModel: MainActivityVM,
    private val shops: PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>?
) {

    suspend fun run() {
        // A null response, a null item list and an empty page all take the else branch.
        if (shops?.items?.isNotEmpty() == true) {
            // Loading is flagged before the chain check starts.
            viewModel.isLoading.value = true
            viewModel.checkCurrentChain()
        } else {
            viewModel.shopsInteractor.clearCurrentShop()
            // Events are only delivered from the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                viewModel.liveBus.events[MainEvent.RequireCity::class]?.post(MainEvent.RequireCity)
            }
        }
    }
}
