/*
 * Exposes the coupon calls of CouponsApiV2 to the domain layer: each suspend call goes through the
 * inherited request helper and maps the response to its data field, while pageCoupons builds a
 * Paging flow whose sources receive this interactor.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import ua.com.wl.dlp.data.api.CouponsApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.CouponsInteractor

class CouponsInteractorImpl(
    mapper: ErrorsMapper,
    @JvmField val api: CouponsApiV2
) : UseCase(mapper), CouponsInteractor {

    /**
     * Paging calls the factory for a fresh CouponsPagingSource each time the previous one is
     * invalidated, and loading starts at pageNumber.
     */
    override fun pageCoupons(pageNumber: Int, countPerPage: Int, config: PagingConfig) =
        Pager(
            config = config,
            initialKey = pageNumber,
            pagingSourceFactory = { CouponsPagingSource(countPerPage, this) }
        ).flow

    override suspend fun applyCoupon(
        couponId: Long, barcode: String
    ) = request(
        load = { api.addCouponToWallet(couponId, barcode) },
        errorHandler = { errorCode ->
            when (errorCode) {
                // Only BadRequest makes this handler return true; every other code returns false,
                // whereas both fetch calls pass no handler.
                ClientErrorCode.BadRequest -> true
                else -> false
            }
        }
    ).map { response ->
        response.data
    }

    override suspend fun fetchCouponsPage(
        pageNumber: Int, countPerPage: Int
    ) = request(
        load = { api.getCoupons(pageNumber, countPerPage) },
        errorHandler = null
    ).map { response ->
        response.data
    }

    override suspend fun fetchCoupon(couponId: Long) = request(
        load = { api.getCoupon(couponId) },
        errorHandler = null
    ).map { response ->
        response.data
    }
}
