/*
 * Returns the raw Retrofit Response from shopsApi with paged reward-receipt entries for one shop,
 * so callers must check its status.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopRewardReceiptResponse

internal suspend fun ShopsInteractorImpl.loadShopRewardReceipt(
    shopId: Long
): Response<PagedResponse<ShopRewardReceiptResponse>> = shopsApi.getShopRewardReceipt(shopId)
