package ua.com.wl.presentation.screens.main

import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse
import ua.com.wl.dlp.domain.Result

/**
 * Fetches the first shops page for cityId, without location or filters.
 */
internal class CurrentCityShopsFetcher(
    private val viewModel: MainActivityVM,
    private val cityId: Long?
) {

    suspend operator fun invoke(): Result<PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>> =
        viewModel.shopsInteractor.fetchShops(
            cityId = cityId,
            allCountryCheck = viewModel.configurator.isAllCountryCheck(),
            nativeCityId = viewModel.fetchNativeCity(),
            batchSize = 2,
            shopFilters = null,
            lat = null,
            lng = null,
            hasShopChain = viewModel.hasShopChains,
            isCheckingCity = viewModel.isCheckingCity.value
        )
}
