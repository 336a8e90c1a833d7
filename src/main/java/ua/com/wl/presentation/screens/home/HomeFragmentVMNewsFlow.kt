/*
 * Feeds a collector with the selected shop's paged news feed, or with emptyPagingFlow() when the
 * chain or its shop id is null.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.api.responses.news.BaseArticleResponse
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.interactors.NewsFeedInteractor
import ua.com.wl.utils.emptyPagingFlow
import ua.com.wl.utils.pagerConfig

internal suspend fun FlowCollector<PagingData<BaseArticleResponse>>.emitChainNews(
    vm: HomeFragmentVM, newsFeedInteractor: NewsFeedInteractor, chain: ShopChain?
) {
    // cachedIn keeps loaded pages in the view model's scope, so later collectors reuse them
    // instead of paging the feed again.
    emitAll(
        if (chain?.shopId != null) newsFeedInteractor.pageNewsFeed(null, chain.shopId, config = pagerConfig())
            .cachedIn(vm.viewModelScope)
        else emptyPagingFlow()
    )
}
