package ua.com.wl.dlp.data.api.responses.shop

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.shop.ShopChainDto
import ua.com.wl.dlp.data.api.responses.embedded.shop.ShopCityDto
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.toShopPermissions
import ua.com.wl.dlp.data.db.entities.shop.Shop

/**
 * One shop with its details.
 */
data class ShopDetailResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("is_pending") val isPending: Boolean?,
    @SerializedName("city") val city: ShopCityDto,
    @SerializedName("chain") val chain: ShopChainDto?,
    @SerializedName("is_chain_supported") val isChainSupported: Boolean,
    @SerializedName("permissions") val permissions: BaseShopPermissionsDto?,
)

/** The shop row for these details; a stored shop keeps its list position and booking params. */
fun ShopDetailResponse.toShopDetail(oldShop: Shop?): Shop = Shop(
    id = id,
    name = name,
    address = address,
    images = images,
    isPending = isPending,
    position = oldShop?.position ?: 0,
    permissions = permissions?.toShopPermissions(),
    bookingParams = oldShop?.bookingParams,
)
