/*
 * Fetches the detail of one shop, passing null as the second argument of getShopDetail.
 */
package ua.com.wl.presentation.screens.main

import ua.com.wl.dlp.data.api.responses.shop.ShopDetailResponse
import ua.com.wl.dlp.domain.Result

internal class CurrentShopDetailsFetcher(
    private val viewModel: MainActivityVM,
    private val shopId: Long?
) {

    suspend operator fun invoke(): Result<ShopDetailResponse> =
        viewModel.shopsInteractor.getShopDetail(shopId!!, null)
}
