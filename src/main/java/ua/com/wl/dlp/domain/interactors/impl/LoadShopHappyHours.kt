/*
 * Returns the raw Retrofit Response from shopsApi with a paged list of happy hours for one shop
 * id.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopHappyHoursResponse

internal suspend fun ShopsInteractorImpl.loadShopHappyHours(
    shopId: Long
): Response<PagedResponse<ShopHappyHoursResponse>> = shopsApi.getShopHappyHours(shopId)
