/*
 * Fetches one page of up to two non-pending shops for a city, taking chain support and update-only
 * mode from the view model's state.
 */
package ua.com.wl.presentation.screens.main

import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse
import ua.com.wl.dlp.domain.Result

internal class CurrentCityShopsFetcher(
    private val viewModel: MainActivityVM,
    private val cityId: Long?
) {

    suspend operator fun invoke(): Result<PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>> =
        viewModel.shopsInteractor.fetchShops(
            cityId = if (viewModel.configurator.isAllCountryCheck()) viewModel.fetchNativeCity()?.id else cityId,
            isPending = false,
            pageSize = 2,
            isShopChainSupported = viewModel.hasShopChains,
            onlyUpdate = viewModel.isCheckingCity.value
        )
}
