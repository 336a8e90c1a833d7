/*
 * Requests a page of short shop records from shopsApi, filtered by city, chain, pending flag and
 * geographic position, and returns the raw Retrofit response.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse

/**
 * shopsApi.getShops gets null in the two positions where loadShopsPage passes orderBy and query.
 * So only the city, chain, pending, paging and geo values are sent.
 */
internal suspend fun ShopsInteractorImpl.loadShopsByGeo(cityId: Long?,
                                                        chainId: Long?,
                                                        isPending: Boolean,
                                                        pageNumber: Int,
                                                        countPerPage: Int,
                                                        geoPosition: String?): Response<DataResponse<PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>>> =
        shopsApi.getShops(
                cityId,
                chainId,
                isPending,
                pageNumber,
                countPerPage,
                null,
                null,
                geoPosition)
