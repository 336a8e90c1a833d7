/*
 * Stores shop, city and chain data from API responses in the Room database, merging each item with
 * any row already stored under the same id. The public methods wrap their work in a database
 * transaction, so a failure leaves none of that call's writes behind. For each shop, the city is
 * upserted first, then the shop row, then its chain if present, and finally the shop-to-chain link
 * row. A city's native flag survives updates and is mirrored into a separate native-city record.
 * Paged list responses also give each shop a position derived from page numbers.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import androidx.room.withTransaction
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.shop.ShopChainDto
import ua.com.wl.dlp.data.api.responses.embedded.shop.ShopCityDto
import ua.com.wl.dlp.data.api.responses.embedded.shop.permissions.BaseShopPermissionsDto
import ua.com.wl.dlp.data.api.responses.embedded.shop.toCity
import ua.com.wl.dlp.data.api.responses.embedded.shop.toChain
import ua.com.wl.dlp.data.api.responses.shop.ShopDetailResponse
import ua.com.wl.dlp.data.api.responses.shop.ShopShortResponse
import ua.com.wl.dlp.data.api.responses.shop.toShop
import ua.com.wl.dlp.data.api.responses.shop.toShopDetail
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.consumer.profile.isNativeCity
import ua.com.wl.dlp.data.db.entities.shop.City
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.utils.pagingPosition

class ShopsAssistant(
    private val database: UployalDatabase
) {

    /**
     * The DTO gives no native flag, so an existing city keeps its stored value (false if the read
     * returns null), while a new city takes it from the consumer profile via isNativeCity; an
     * existing city is rewritten only when the mapped entity differs.
     */
    protected suspend fun insertOrUpdateCity(dto: ShopCityDto) {
        val city = if (database.citiesDao().isCityExists(dto.id)) {
            val oldCity = database.citiesDao().getCity(dto.id)
            val newCity = dto.toCity(isNative = oldCity?.isNative ?: false)
            if (newCity != oldCity) database.citiesDao().updateCity(newCity)
            newCity
        } else {
            val consumerProfile = database.consumerDao().getProfile()
            val newCity = dto.toCity(isNativeCity(consumerProfile, dto.id))
            database.citiesDao().insertCity(newCity)
            newCity
        }

        // Native cities get a native-city record only if one is missing, so repeated calls add no
        // duplicates; this method never removes such a record.
        if (!city.isNative) {
            return
        }
        if (!database.citiesDao().isNativeCityExists(city.id)) {
            database.citiesDao().insertNativeCity(city.id)
        }
    }

    protected suspend fun insertOrUpdateShop(
        page: Int,
        pages: Int,
        positionInResponse: Int,
        response: ShopShortResponse<BaseShopPermissionsDto>
    ) {
        // Combines the page number, page count and index within the page into one position for the
        // stored shop.
        val fullPosition = pagingPosition(page, pages, positionInResponse)

        // The stored shop is handed to toShop so the mapping can merge with it; unlike cities, the
        // update is written even when nothing changed.
        if (database.shopsDao().isShopExists(response.id)) {
            val oldShopEntity = database.shopsDao().getShop(response.id)
            val newShopEntity = response.toShop(fullPosition, oldShopEntity)
            database.shopsDao().updateShop(newShopEntity)
        } else {
            val newShopEntity = response.toShop(
                position = fullPosition,
                oldShop = null
            )
            database.shopsDao().insertShop(newShopEntity)
        }

        val chain = response.chain
        if (chain != null) insertOrUpdateChain(chain)
        // The link row gets a null chain id when the shop has no chain.
        insertOrUpdateShopChain(response.id, response.city.id, chain?.id, response.isChainSupported)
    }

    /**
     * Follows the paged overload but has no position and maps through toShopDetail.
     */
    protected suspend fun insertOrUpdateShop(
        response: ShopDetailResponse
    ) {
        if (database.shopsDao().isShopExists(response.id)) {
            val oldShopEntity = database.shopsDao().getShop(response.id)
            val newShopEntity = response.toShopDetail(oldShopEntity)
            database.shopsDao().updateShop(newShopEntity)
        } else {
            val newShopEntity = response.toShopDetail(
                oldShop = null
            )
            database.shopsDao().insertShop(newShopEntity)
        }

        val chain = response.chain
        if (chain != null) insertOrUpdateChain(chain)
        insertOrUpdateShopChain(response.id, response.city.id, chain?.id, response.isChainSupported)
    }

    /**
     * Inserts a chain mapped without a prior row, or updates one mapped against the stored entity.
     */
    protected suspend fun insertOrUpdateChain(chain: ShopChainDto) {
        if (!database.shopsDao().isChainExists(chain.id)) {
            val newChainEntity = chain.toChain(null)
            database.shopsDao().insertChain(newChainEntity)
        } else {
            val oldChainEntity = database.shopsDao().getChain(chain.id)
            val newChainEntity = chain.toChain(oldChainEntity)
            database.shopsDao().updateChain(newChainEntity)
        }
    }

    protected suspend fun insertOrUpdateShopChain(
        shopId: Long,
        cityId: Long,
        chainId: Long?,
        isShopChainSupported: Boolean
    ) {
        // A missing link row is created from the four arguments and the method returns at once.
        if (!database.shopsDao().isShopChainExists(shopId)) {
            val newShopChain = ShopChain(shopId, cityId, chainId, isShopChainSupported)
            database.shopsDao().insertShopChain(newShopChain)
            return
        }

        val oldShopChain = database.shopsDao().getShopChain(shopId)
        // The stored distance and deal are kept; only the city, chain and chain-support fields are
        // replaced.
        val newShopChain = oldShopChain?.copy(
            shopId = shopId,
            distance = oldShopChain.distance,
            deal = oldShopChain.deal,
            cityId = cityId,
            chainId = chainId,
            isChainSupported = isShopChainSupported
        )
        // Nothing is written if the read returns null despite the existence check, or if no field
        // changed.
        if (newShopChain != null && oldShopChain != newShopChain) {
            database.shopsDao().updateShopChain(newShopChain)
        }
    }

//-----------------------------------------------------------------------------------------------
// Communication with main
//-----------------------------------------------------------------------------------------------

    suspend fun setCityLogWithoutRegistration(city: City) {
        // Stores the city and marks it native in one transaction, so neither write persists
        // without the other.
        database.withTransaction {
            database.citiesDao().insertCity(city)
            database.citiesDao().insertNativeCity(city.id)
        }
    }

//-----------------------------------------------------------------------------------------------
// Shops / Shop
//-----------------------------------------------------------------------------------------------

    suspend fun processShopResponse(response: ShopDetailResponse) {
        database.withTransaction {
            insertOrUpdateCity(response.city)
            insertOrUpdateShop(response)
        }
    }

    suspend fun processShopsResponse(
        response: PagedResponse<ShopShortResponse<BaseShopPermissionsDto>>,
        searchQuery: String?,
        isShopChainSupported: Boolean,
        onlyUpdate: Boolean
    ) {
        database.withTransaction {
            // A response lacking its page number or page count is skipped whole and nothing is
            // written.
            val page = response.currentPage ?: return@withTransaction
            val pages = response.pagesCount ?: return@withTransaction

            // Only a first page with no search query in update mode triggers this; deleteShops
            // receives the shop id of the last matching link row, or -1 when there is none.
            if (page == 1 && searchQuery == null && onlyUpdate) {
                val lastShopChain = database.shopsDao().getLastShopChain(isShopChainSupported, false)
                database.shopsDao().deleteShops(lastShopChain?.shopId ?: -1, null)
            }

            // The index counts from zero within this page, so the third item passes 2 as its
            // position in the response.
            response.items.forEachIndexed { index, dto ->
                insertOrUpdateCity(dto.city)
                insertOrUpdateShop(page, pages, index, dto)
            }
        }
    }

}
