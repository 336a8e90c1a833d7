/*
 * Reads a shop by id via shopDbQuery, wrapped in executeFallback.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Shop

internal suspend fun ShopsInteractorImpl.fetchShopFromDb(
    shopId: Long
): Shop = executeFallback { shopDbQuery(shopId) }
