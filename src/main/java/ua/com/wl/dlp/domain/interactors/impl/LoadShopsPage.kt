/*
 * Requests one page of short shop records from shopsApi, forwarding every filter, ordering, search
 * query and geo position in the same argument order as loadShopsByGeo.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse

/**
 * Unlike loadShopsByGeo, this forwards orderBy and query instead of null. pageNumber and
 * countPerPage go through unchanged, and the raw Response is returned without a success check.
 */
internal suspend fun ShopsInteractorImpl.loadShopsPage(cityId: Long?,
                                                       chainId: Long?,
                                                       isPending: Boolean,
                                                       pageNumber: Int,
                                                       countPerPage: Int,
                                                       orderBy: String?,
                                                       query: String?,
                                                       geoPosition: String?): Response<DataResponse<PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>>> =
        shopsApi.getShops(
                cityId,
                chainId,
                isPending,
                pageNumber,
                countPerPage,
                orderBy,
                query,
                geoPosition)
