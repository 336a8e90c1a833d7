/*
 * Wraps the shop, offer and weight in an IncPreOrderCounterBranch and runs it through
 * impl.execute. The branch then supplies the existence checks.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class IncPreOrderCounterOuter(private val impl: CartInteractorImpl, private val shopId: Long, private val offerId: Long, private val offerWeight: Float?) : suspend () -> Unit {
    override suspend operator fun invoke(): Unit = impl.execute(IncPreOrderCounterBranch(impl, shopId, offerId, offerWeight))
}
