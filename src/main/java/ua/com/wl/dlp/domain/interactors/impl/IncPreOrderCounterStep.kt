package ua.com.wl.dlp.domain.interactors.impl

/**
 * Runs the cart increment as a CartInsertQuery through impl.executeUpdate. It returns Unit, so the
 * caller gets no result from the update.
 */
internal class IncPreOrderCounterStep(private val impl: CartInteractorImpl, private val shopId: Long, private val offerId: Long, private val offerWeight: Float?) : suspend () -> Unit {
    override suspend operator fun invoke() {
        impl.executeUpdate(CartInsertQuery(impl, shopId, offerId, offerWeight))
    }
}
