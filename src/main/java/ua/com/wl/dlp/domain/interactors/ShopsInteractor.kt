package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.domain.interactors.internal.ChainsInteractor
import ua.com.wl.dlp.domain.interactors.internal.CitiesInteractor
import ua.com.wl.dlp.domain.interactors.internal.ShopChainInteractor

/**
 * Also inherits the city, chain and shop-chain interfaces. fetchShops defaults hasCoupons to true
 * and hasOffers to false. pageShops defaults ordering to "distance,-id", isOpen to true and
 * isFavorite to false.
 */
@Suppress("detekt.TooManyFunctions")
interface ShopsInteractor : CitiesInteractor, ChainsInteractor, ShopChainInteractor {

  suspend fun fetchShopFavorite(id: Long): Any?

  suspend fun fetchShopHours(id: Long): Any?

  suspend fun fetchShopDetails(id: Long): Any?

  suspend fun fetchShopCoupons(id: Long): Any?

  suspend fun fetchShopReviews(id: Long): Any?

  suspend fun rateShop(id: Long, review: String): Any?

  suspend fun fetchShopsNearby(
    chainId: Long?,
    cityId: Long?,
    search: String,
    isFavorite: Boolean,
    page: Int,
    pageSize: Int,
  ): Any?

  @Suppress("LongParameterList")
  suspend fun fetchShops(
    chainId: Long?,
    cityId: Long? = null,
    isFavorite: Boolean,
    page: Int = 1,
    pageSize: Int,
    address: String,
    name: String,
    phone: String,
    isOpen: Boolean,
    hasCoupons: Boolean = true,
    hasOffers: Boolean = false,
  ): Any?

  @Suppress("LongParameterList")
  fun pageShops(
    cityId: Long?,
    chainId: Long?,
    ordering: String = "distance,-id",
    name: String? = null,
    address: String?,
    hasCoupons: Boolean,
    hasOffers: Boolean,
    isOpen: Boolean = true,
    isFavorite: Boolean = false,
    page: Int = 1,
    config: PagingConfig,
  ): Flow<*>

  /**
   * saveShop takes the database entity Shop. observeShop streams a single shop by id.
   */
  suspend fun saveShop(shop: Shop): Any?

  fun observeShop(id: Long): Flow<*>
}
