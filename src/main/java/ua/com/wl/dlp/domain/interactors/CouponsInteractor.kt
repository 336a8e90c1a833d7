/*
 * Declares coupon access as a paged Flow, single-page and single-coupon fetches in Result, and
 * applying a coupon by id together with a barcode.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.coupon.CouponResponse
import ua.com.wl.dlp.domain.Result

interface CouponsInteractor {

  fun pageCoupons(
    page: Int = 1,
    pageSize: Int,
    config: PagingConfig,
  ): Flow<PagingData<CouponResponse>>

  /**
   * page defaults to 1, as in pageCoupons, but pageSize has no default and must be passed.
   */
  suspend fun fetchCouponsPage(
    page: Int = 1,
    pageSize: Int,
  ): Result<PagedResponse<CouponResponse>>

  suspend fun fetchCoupon(id: Long): Result<CouponResponse>

  suspend fun applyCoupon(couponId: Long, barcode: String): Result<CouponResponse>
}
