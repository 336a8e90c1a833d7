/*
 * Writes the given shop through shopsDao's updateShop, with no wrapper around the call.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Shop

internal suspend fun ShopsInteractorImpl.updateShopRow(shop: Shop) = database.shopsDao().updateShop(shop)
