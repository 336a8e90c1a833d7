/*
 * Bundles the shop and offer existence queries with the counter-increment step, and passes all
 * three in that order to impl.executeIfExist. The nullable offerWeight reaches the step unchanged.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class IncPreOrderCounterBranch(private val impl: CartInteractorImpl, private val shopId: Long, private val offerId: Long, private val offerWeight: Float?) : suspend () -> Unit {
    override suspend operator fun invoke() {
        impl.executeIfExist(ShopExistsQuery(impl, shopId), OfferExistsQuery(impl, offerId), IncPreOrderCounterStep(impl, shopId, offerId, offerWeight))
    }
}
