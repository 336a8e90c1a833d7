/*
 * Picks one of four shopsDao paging queries for shops, depending on whether a city and a search
 * query are given.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingSource
import ua.com.wl.dlp.data.db.entities.shop.Shop

internal fun ShopsInteractorImpl.shopsPagingSource(cityId: Long?,
                                                   query: String?,
                                                   chainId: Long?,
                                                   isPending: Boolean,
                                                   displayCurrentShopIsFirst: Boolean): PagingSource<Int, Shop> =
        if (cityId == null) {
            // Any non-null query, even an empty string, selects a query variant, and those
            // variants ignore displayCurrentShopIsFirst.
            if (query != null) {
                database.shopsDao().pagingByChainAndQuery(chainId, isPending, query)
            } else {
                database.shopsDao().pagingByChain(chainId, isPending, displayCurrentShopIsFirst)
            }
        } else {
            if (query != null) {
                database.shopsDao().pagingByCityChainAndQuery(cityId, chainId, isPending, query)
            } else {
                // For example, cityId 5 with a null query ends here as pagingByCityAndChain(5,
                // chainId, isPending, displayCurrentShopIsFirst).
                database.shopsDao().pagingByCityAndChain(cityId, chainId, isPending, displayCurrentShopIsFirst)
            }
        }
