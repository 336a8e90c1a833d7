/*
 * Chooses the home screen's coupon pages. It returns an empty paging flow unless
 * withoutRegistration is exactly false, so null counts like true; otherwise coupons are paged with
 * the page size of the pager config.
 */
package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.responses.coupon.CouponResponse
import ua.com.wl.dlp.domain.interactors.CouponsInteractor
import ua.com.wl.utils.emptyPagingFlow
import ua.com.wl.utils.pagerConfig

internal fun getCouponsPaging(
    withoutRegistration: Boolean?, couponsInteractor: CouponsInteractor, vm: HomeFragmentVM
): Flow<PagingData<CouponResponse>> =
    if (withoutRegistration != false) emptyPagingFlow()
    else couponsInteractor.pageCoupons(pageSize = pagerConfig().pageSize, config = pagerConfig())
