package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Cart
import ua.com.wl.dlp.data.db.entities.shop.CartOffer

@Dao
abstract class CartDao {

    @Query("SELECT * FROM cart WHERE shopId = :shopId AND offerId = :offerId")
    abstract suspend fun getCartItem(shopId: Long, offerId: Long): Cart?

    @Query("SELECT * FROM cart WHERE shopId = :shopId AND offerId = :offerId")
    abstract fun observeCartItem(shopId: Long, offerId: Long): Flow<Cart?>

    @Query("SELECT * FROM cart WHERE shopId = :shopId ORDER BY offerId")
    abstract fun observeCart(shopId: Long): Flow<List<Cart>>

    @Query(
        "SELECT c.offerId, c.quantity, o.isWeighted, o.variant_type, o.variant_weight, " +
            "o.variant_productPrice, o.variant_tradeItemPrice " +
            "FROM cart c INNER JOIN offers o ON o.id = c.offerId WHERE c.shopId = :shopId ORDER BY c.offerId"
    )
    abstract suspend fun getCartOffers(shopId: Long): List<CartOffer>

    @Query(
        "SELECT EXISTS(SELECT 1 FROM cart c INNER JOIN offers o ON o.id = c.offerId " +
            "WHERE c.shopId = :shopId AND o.isWeighted = 1)"
    )
    abstract suspend fun containsWeightOffer(shopId: Long): Boolean

    @Query("DELETE FROM cart WHERE shopId = :shopId")
    abstract suspend fun deleteByShopId(shopId: Long)

    @Query("DELETE FROM cart WHERE shopId = :shopId AND offerId = :offerId")
    abstract suspend fun deleteCartItem(shopId: Long, offerId: Long)

    @Upsert
    abstract suspend fun upsertCartItem(cart: Cart): Long

    /**
     * Adds one step to the offer's quantity in the shop's cart, creating the line if needed. The
     * step is offerWeight for weighted offers and 1 when offerWeight is null. Returns the row id.
     */
    @Transaction
    open suspend fun incrementCartItem(shopId: Long, offerId: Long, offerWeight: Float?): Long {
        val quantity = getCartItem(shopId, offerId)?.quantity ?: 0f
        return upsertCartItem(Cart(shopId, offerId, quantity + step(offerWeight)))
    }

    /** Same as [incrementCartItem]. */
    open suspend fun incPreOrderCounter(shopId: Long, offerId: Long, offerWeight: Float?): Long =
        incrementCartItem(shopId, offerId, offerWeight)

    /**
     * Removes one step from the offer's quantity; the line is deleted when nothing is left. A line
     * that does not exist throws IllegalStateException("ENTITY_IS_NOT_EXISTS_ANYMORE").
     */
    @Transaction
    open suspend fun decrementCartItem(shopId: Long, offerId: Long, offerWeight: Float?) {
        val item = getCartItem(shopId, offerId)
            ?: throw IllegalStateException(ENTITY_IS_NOT_EXISTS_ANYMORE)
        val quantity = item.quantity - step(offerWeight)
        if (quantity <= EPSILON) deleteCartItem(shopId, offerId) else upsertCartItem(item.copy(quantity = quantity))
    }

    private fun step(offerWeight: Float?): Float = offerWeight?.takeIf { it > 0f } ?: 1f

    companion object {
        const val ENTITY_IS_NOT_EXISTS_ANYMORE = "ENTITY_IS_NOT_EXISTS_ANYMORE"
        private const val EPSILON = 0.0001f
    }
}
