/*
 * Fetches one shop's paged regular-reward entries and returns the raw Retrofit Response, so
 * callers check its status and body themselves.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopRewardRegularResponse

internal suspend fun ShopsInteractorImpl.loadShopRewardRegular(shopId: Long): Response<PagedResponse<ShopRewardRegularResponse>> =
        shopsApi.getShopRewardRegular(shopId)
