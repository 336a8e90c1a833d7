package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.api.responses.coupon.CouponResponse
import ua.com.wl.dlp.domain.pagination.paging_sources.ApiPagingSource

/** The consumer's coupons, countPerPage a page, loaded through the interactor. */
class CouponsPagingSource(
    countPerPage: Int,
    private val interactor: CouponsInteractorImpl,
) : ApiPagingSource<CouponResponse>(pageSize = countPerPage) {

    override suspend fun loadPage(page: Int, pageSize: Int) = interactor.fetchCouponsPage(page, pageSize)
}
