/*
 * Hands callWithFallback two blocks for one id: getShopInfo first, then fetchShopFromDb.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Shop

internal suspend fun ShopsInteractorImpl.fetchShopOrLocal(
    shopId: Long
): Shop = callWithFallback({ getShopInfo(shopId) }, { fetchShopFromDb(shopId) })
