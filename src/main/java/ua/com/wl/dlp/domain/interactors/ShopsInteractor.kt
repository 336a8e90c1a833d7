/*
 * Declares shop access: a shop's hours, details, coupons and reward receipts fetched by id in
 * Result, nearby and filtered shop pages fetched in Result, a paged Flow of shops, and saving and
 * observing one Shop by id.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.domain.interactors.internal.ChainsInteractor
import ua.com.wl.dlp.domain.interactors.internal.CitiesInteractor
import ua.com.wl.dlp.domain.interactors.internal.ShopChainInteractor
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.shop.ShopDetailResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopHappyHoursResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopRewardReceiptResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopRewardRegularResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse
import ua.com.wl.dlp.domain.Result

/**
 * Also inherits the city, chain and shop-chain interfaces. fetchShops stores the page it loads;
 * pageShops reads the stored shops, the current shop first unless told otherwise.
 */
@Suppress("detekt.TooManyFunctions")
interface ShopsInteractor : CitiesInteractor, ChainsInteractor, ShopChainInteractor {

  suspend fun fetchShopHours(id: Long): Result<PagedResponse<ShopHappyHoursResponse>>

  suspend fun fetchShopDetails(id: Long): Result<Shop>

  suspend fun fetchShopCoupons(id: Long): Result<PagedResponse<ShopRewardRegularResponse>>

  suspend fun fetchShopRewardReceipt(id: Long): Result<PagedResponse<ShopRewardReceiptResponse>>

  /**
   * Unlike fetchShopDetails, which returns the database entity Shop, this returns a
   * ShopDetailResponse and also takes an optional geoPosition.
   */
  suspend fun getShopDetail(id: Long, geoPosition: String?): Result<ShopDetailResponse>

  /**
   * Every parameter is required here, while fetchShops gives some of the same ones defaults:
   * chainId, page and geoPosition.
   */
  suspend fun fetchShopsNearby(
    cityId: Long?,
    chainId: Long?,
    isPending: Boolean,
    page: Int,
    pageSize: Int,
    geoPosition: String?,
  ): Result<PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>>

  /**
   * cityId, isPending, pageSize and isShopChainSupported have no default and must be passed;
   * onlyUpdate and setDefaultShop default to false.
   */
  @Suppress("LongParameterList")
  suspend fun fetchShops(
    cityId: Long?,
    chainId: Long? = null,
    isPending: Boolean,
    page: Int = 1,
    pageSize: Int,
    orderBy: String? = null,
    query: String? = null,
    geoPosition: String? = null,
    isShopChainSupported: Boolean,
    onlyUpdate: Boolean = false,
    setDefaultShop: Boolean = false,
  ): Result<PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>>

  /**
   * page defaults to 0 here, while fetchShops' page defaults to 1; isPending has no default, and
   * displayCurrentShopIsFirst defaults to true.
   */
  @Suppress("LongParameterList")
  fun pageShops(
    cityId: Long?,
    chainId: Long?,
    query: String? = null,
    isPending: Boolean,
    displayCurrentShopIsFirst: Boolean = true,
    page: Int = 0,
    config: PagingConfig,
  ): Flow<PagingData<Shop>>

  suspend fun saveShop(shop: Shop): Result<Unit>

  fun observeShop(id: Long): Flow<Shop?>
}
