/*
 * Asks shopsDao whether a row with the given shop's id is stored.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Shop

internal suspend fun ShopsInteractorImpl.shopExists(shop: Shop) = database.shopsDao().containsShop(shop.id)
