/*
 * Callback for a paged chain response that launches a view-model chain re-check, passing either
 * chainId or null depending on the lookup.
 */
package ua.com.wl.presentation.screens.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.BaseShopChainResponse
import ua.com.wl.dlp.data.api.responses.shop.chain.BaseChainResponse

internal class ChainLookupHandler(
    private val viewModel: MainActivityVM,
    private val chainId: Long?
) : (PagedResponse<BaseChainResponse<BaseShopChainResponse>>?) -> Unit {

    override fun invoke(
        response: PagedResponse<BaseChainResponse<BaseShopChainResponse>>?
    ) {
        // A null response or null item list counts as no match, so chainId is passed; for chainId
        // 5 and items with ids 3 and 5, the match is found and null is passed.
        val match = response?.items?.firstOrNull { it.id == chainId }
        if (match == null) {
            viewModel.viewModelScope.launch { viewModel.checkCurrentChain(chainId) }
        } else {
            viewModel.viewModelScope.launch { viewModel.checkCurrentChain(null) }
        }
    }
}
