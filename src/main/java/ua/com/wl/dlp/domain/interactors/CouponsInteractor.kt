package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow

interface CouponsInteractor {

  /**
   * page defaults to 1 here and in fetchCouponsPage.
   */
  fun pageCoupons(
    page: Int = 1,
    pageSize: Int,
    config: PagingConfig,
  ): Flow<*>

  /**
   * Suspends and returns one page, instead of the Flow from pageCoupons.
   */
  suspend fun fetchCouponsPage(
    page: Int = 1,
    pageSize: Int,
  ): Any?

  suspend fun fetchCoupon(id: Long): Any?

  suspend fun applyCoupon(storeId: Long, code: String): Any?
}
