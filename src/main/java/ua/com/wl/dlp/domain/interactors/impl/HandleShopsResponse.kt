/*
 * Hands a fetched shop page to shopsAssistant and, if asked, marks the page's first shop as
 * current.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse

internal suspend fun ShopsInteractorImpl.handleShopsResponse(response: PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>?,
                                                             query: String?,
                                                             isShopChainSupported: Boolean,
                                                             onlyUpdate: Boolean,
                                                             setDefaultShop: Boolean) {
    if (response == null) return
    shopsAssistant.processShopsResponse(response, query, isShopChainSupported, onlyUpdate)
    // This runs only after the page has been processed. Kotlin's first() throws on an empty items
    // list, so setDefaultShop needs a non-empty page.
    if (setDefaultShop) markShopAsCurrent(response.items.first().id, isShopChainSupported, false)
}
