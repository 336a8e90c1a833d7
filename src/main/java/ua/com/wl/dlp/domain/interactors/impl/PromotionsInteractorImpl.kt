/*
 * Serves promotions to the domain layer, either as one-shot request results or as paged flows. The
 * one-shot fetches hand their API call to the inherited executeRequest with a null second
 * argument. The paged flows build a Pager whose factory creates a PromotionsPagingSource and
 * passes this interactor to it. The promotions and pagedPromotions overloads only translate their
 * arguments into a pagePromotions call.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.PromotionsApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.dlp.domain.interactors.PromoStatus
import ua.com.wl.dlp.domain.interactors.PromoType
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.pagination.paging_sources.promotion.PromotionsPagingSource

internal class PromotionsInteractorImpl(
    mapper: ErrorsMapper,
    private val promotionsApi: PromotionsApiV2
) : UseCase(mapper),
    PromotionsInteractor {

    override suspend fun fetchPromotion(promoId: Long): Result<PromotionResponse> =
        executeRequest({ promotionsApi.getPromotion(promoId) }, null)

    override fun pagePromotions(
        source: PromoSource,
        sourceId: Long?,
        promoType: PromoType?,
        promoTypeIn: String?,
        promoStatus: PromoStatus?,
        overallType: String?,
        promoOrderBy: PromoOrderBy?,
        pagesCount: Int,
        initialKey: Int,
        config: PagingConfig
    ): Flow<PagingData<PromotionResponse>> =
        Pager(
            config = config,
            initialKey = initialKey
        ) {
            // Pager runs this factory whenever it needs a new source, such as after invalidation,
            // so every source gets the same filters and this interactor.
            PromotionsPagingSource(
                pagesCount,
                source,
                sourceId,
                promoType,
                promoTypeIn,
                promoStatus,
                overallType,
                promoOrderBy,
                this
            )
        }.flow

    /**
     * The map at the end unwraps the response data, so callers get the PagedResponse itself rather
     * than its envelope.
     */
    override suspend fun fetchPromotions(
        source: PromoSource,
        sourceId: Long?,
        promoType: PromoType?,
        promoTypeIn: String?,
        promoStatus: PromoStatus?,
        overallType: String?,
        promoOrderBy: PromoOrderBy?,
        pageNumber: Int,
        countPerPage: Int
    ): Result<PagedResponse<PromotionResponse>> =
        executeRequest(
            {
                // The three id arguments all come from sourceId through source. Enum filters are
                // sent as their value, and null filters are passed on as null.
                promotionsApi.getPromotions(
                    source.shopId(sourceId),
                    source.offerId(sourceId),
                    source.categoryId(sourceId),
                    promoType?.value,
                    promoTypeIn,
                    promoStatus?.value,
                    overallType,
                    promoOrderBy?.value,
                    pageNumber,
                    countPerPage
                )
            },
            null
        ).map { it.data }

    /**
     * promoFilter is sent as promoTypeIn and promoType as overallType. The typed filter and the
     * status stay null, paging starts at key 1, and pagesCount is -1.
     */
    override fun promotions(
        source: PromoSource,
        entityId: Long?,
        promoFilter: String?,
        promoType: String?,
        promoOrderBy: PromoOrderBy?,
        config: PagingConfig
    ) = pagePromotions(source, entityId, null, promoFilter, null, promoType, promoOrderBy, -1, 1, config)

    /**
     * For example, shopId 5, isOverallType false and promoType ["a","b"] give source SHOP,
     * promoTypeIn "a,b" and overallType null. With isOverallType true and ["a"], overallType
     * becomes "a"; a two-entry list gives null instead, because singleOrNull returns null.
     */
    override fun pagedPromotions(
        shopId: Long?,
        isOverallType: Boolean,
        promoType: List<String>?,
        promoOrderBy: PromoOrderBy?,
        page: Int,
        config: PagingConfig
    ) = pagePromotions(
        if (shopId == null) PromoSource.ALL else PromoSource.SHOP, shopId, null,
        promoType?.joinToString(",")?.takeUnless { isOverallType }, null,
        promoType?.singleOrNull()?.takeIf { isOverallType }, promoOrderBy, -1, page, config
    )
}
