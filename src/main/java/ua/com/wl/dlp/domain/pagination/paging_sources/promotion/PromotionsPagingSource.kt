/*
 * Pages promotions through ApiPagingSource. Each load passes every filter and order value, with
 * the page number and size, to the interactor's fetchPromotions, and pagesCount caps the pages as
 * in the base class.
 */
package ua.com.wl.dlp.domain.pagination.paging_sources.promotion

import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.dlp.domain.interactors.PromoStatus
import ua.com.wl.dlp.domain.interactors.PromoType
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.pagination.paging_sources.ApiPagingSource

/** Promotions matching the filters, loaded through the interactor. */
class PromotionsPagingSource(
    pagesCount: Int,
    private val source: PromoSource,
    private val sourceId: Long?,
    private val promoType: PromoType?,
    private val promoTypeIn: String?,
    private val promoStatus: PromoStatus?,
    private val overallType: String?,
    private val promoOrderBy: PromoOrderBy?,
    private val interactor: PromotionsInteractor,
) : ApiPagingSource<PromotionResponse>(pagesCount) {

    /**
     * The arguments are positional, so their order here must match the parameter list of
     * fetchPromotions. The nullable filters are forwarded unchanged.
     */
    override suspend fun loadPage(page: Int, pageSize: Int) = interactor.fetchPromotions(
        source, sourceId, promoType, promoTypeIn, promoStatus, overallType, promoOrderBy, page, pageSize
    )
}
