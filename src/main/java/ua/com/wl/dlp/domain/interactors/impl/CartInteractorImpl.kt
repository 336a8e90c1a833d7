/*
 * Keeps a shop's pre-order cart in the Room database and publishes cart status to observers.
 * Increment and decrement run inside a transaction and change the cart only when two checks pass:
 * the shop allows pre-orders and the offer is available. Afterwards, increment hands success to
 * RefreshCartStatusAfterCounter, while decrement emits status on error. Status leaves through
 * statusFlow, exposed read-only as updates.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.math.ceil
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.CartInteractor
import kotlinx.coroutines.flow.SharedFlow
import ua.com.wl.dlp.data.db.entities.shop.CartStatus

internal class CartInteractorImpl(mapper: ErrorsMapper, val database: UployalDatabase) :
    UseCase(mapper), CartInteractor {

    /**
     * With replay = 1, a new collector of updates gets the latest status at once. DROP_OLDEST
     * makes emitting never suspend and discards stale values.
     */
    val statusFlow =
        MutableSharedFlow<CartStatus>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var emitJob: Job? = null
    /**
     * The SupervisorJob keeps one failed emission from cancelling the scope, so later refreshes
     * can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override suspend fun incrementCartItem(shopId: Long, offerId: Long, offerWeight: Float?) =
        runInTransaction(database) {
            database.withTransaction {
                // Changes the cart only when the shop allows pre-orders and the offer is available
                runIfAllowed(
                    { database.shopsDao().isPreOrderAllowed(shopId) },
                    { database.offersDao().isOfferAvailable(offerId) },
                    IncPreOrderCounterOuter(this, shopId, offerId, offerWeight)
                )
            }
        }.onSuccess(RefreshCartStatusAfterCounter(this, shopId))

    override fun refreshCartStatus(shopId: Long?) {
        // The previous emission is cancelled first, so overlapping refreshes don't both run on.
        emitJob?.cancel()
        emitJob = scope.launch { emitCartStatus(shopId) }
    }

    override suspend fun decrementCartItem(shopId: Long, offerId: Long, offerWeight: Float?) =
        runInTransaction(database) {
            database.withTransaction {
                // Changes the cart only when the shop allows pre-orders and the offer is available
                runIfAllowed(
                    { database.shopsDao().isPreOrderAllowed(shopId) },
                    { database.offersDao().isOfferAvailable(offerId) },
                    { decPreOrderCounterBody(shopId, offerId, offerWeight) }
                )
            }
        }
            .onError { emitCartStatus(shopId) }

    override suspend fun clearCart(shopId: Long) = deleteCartBody(shopId)

    /**
     * Each database change re-emits the shop's status before the item goes downstream.
     */
    override fun observeCartItem(
        shopId: Long,
        offerId: Long
    ) = database.cartDao().observeCartItem(shopId, offerId).onEach { emitCartStatus(shopId) }

    /**
     * Quantities round up, so 1.2 becomes a preOrderCount of 2. Cart rows whose offer getOffer
     * cannot find are dropped.
     */
    override fun observeCartOffers(shopId: Long) = database.cartDao().observeCart(shopId).map { cart ->
        cart.mapNotNull { database.offersDao().getOffer(it.offerId)?.copy(preOrderCount = ceil(it.quantity).toInt()) }
    }

    override val updates: SharedFlow<CartStatus> get() = statusFlow
}
