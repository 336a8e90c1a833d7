/*
 * Resolves a shop by id by running fetchShopOrLocal inside executeCall.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Shop

internal suspend fun ShopsInteractorImpl.fetchShop(
    shopId: Long
): Shop = executeCall { fetchShopOrLocal(shopId) }
