package ua.com.wl.dlp.domain.interactors.impl

internal class RemoveCartAfterCounter(private val impl: CartInteractorImpl, private val shopId: Long) : (Unit?) -> Unit {
    /**
     * The argument is ignored, so removal runs whether it is null or Unit.
     */
    override operator fun invoke(unit: Unit?) {
        impl.removeCartItem(shopId)
    }
}
