/*
 * Applies a shop detail response locally: a null response calls the DAO's deleteShop for that id,
 * and any other response goes to shopsAssistant.processShopResponse.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.api.responses.shop.ShopDetailResponse

internal suspend fun ShopsInteractorImpl.saveLoadedShop(
    shopId: Long,
    response: ShopDetailResponse?
) {
    when (response) {
        null -> database.shopsDao().deleteShop(shopId)
        else -> shopsAssistant.processShopResponse(response)
    }
}
