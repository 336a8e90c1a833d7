/*
 * Upserts chains and their shop-chain rows from server responses inside Room transactions.
 * upsertChain reads the stored row first and copies only the fields the server sends onto it.
 */
package ua.com.wl.dlp.domain.interactors.internal.assistants

import androidx.room.withTransaction
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.BaseShopChainResponse
import ua.com.wl.dlp.data.api.responses.shop.chain.BaseChainResponse
import ua.com.wl.dlp.data.api.responses.shop.chain.ChainResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.ShopChain

/**
 * Writes fetched chains and the shops they list into the local database. A stored chain keeps its
 * current mark, a stored shop-chain row its distance, deal and current mark.
 */
internal class ChainsAssistant(private val database: UployalDatabase) {

    /**
     * A chain without a shop list is still stored, and no shop-chain rows are touched.
     */
    suspend fun processChainResponse(response: ChainResponse) = database.withTransaction {
        upsertChain(response.id, response.name, response.imageUrl, response.shops.orEmpty())
    }

    suspend fun processChainsResponse(response: PagedResponse<BaseChainResponse<BaseShopChainResponse>>) =
        database.withTransaction {
            // The whole page is one transaction, so an error in any chain rolls back every chain
            // of the page.
            response.items.forEach { upsertChain(it.id, it.name, it.imageUrl, it.shops.orEmpty()) }
        }

    private suspend fun upsertChain(id: Long, name: String?, imageUrl: String?, shops: List<BaseShopChainResponse>) {
        val shopsDao = database.shopsDao()
        // The stored row decides between update and insert, and copy keeps its other fields.
        val old = shopsDao.getChain(id)
        if (old == null) {
            shopsDao.insertChain(Chain(id, name, imageUrl))
        } else {
            shopsDao.updateChain(old.copy(name = name, imageUrl = imageUrl))
        }
        // Shop-chain rows are looked up by shop id alone, so a shop listed under another chain is
        // moved. For example, a stored row for shop 7 with chain 2 gets chainId 5 when chain 5
        // lists it.
        shops.forEach { shop ->
            val oldShopChain = shopsDao.getShopChain(shop.id)
            if (oldShopChain == null) {
                // A new row gets only these four values; its other fields take their defaults.
                shopsDao.insertShopChain(ShopChain(shop.id, shop.cityId, id, shop.isChainSupported))
            } else {
                shopsDao.updateShopChain(
                    oldShopChain.copy(cityId = shop.cityId, chainId = id, isChainSupported = shop.isChainSupported)
                )
            }
        }
    }
}
