/*
 * Returns the raw Retrofit Response from shopsApi for one shop's details, forwarding geoPosition
 * unchanged even when null.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopDetailResponse

internal suspend fun ShopsInteractorImpl.loadShopDetails(
    shopId: Long,
    geoPosition: String?
): Response<DataResponse<ShopDetailResponse>> = shopsApi.getShopDetail(shopId, geoPosition)
