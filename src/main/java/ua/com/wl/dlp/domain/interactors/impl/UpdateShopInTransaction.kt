/*
 * Runs updateShopRow for the shop inside dbCall, passing false as its first argument.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Shop

internal suspend fun ShopsInteractorImpl.updateShopInTransaction(shop: Shop) {
    dbCall(false) {
        updateShopRow(shop)
    }
}
