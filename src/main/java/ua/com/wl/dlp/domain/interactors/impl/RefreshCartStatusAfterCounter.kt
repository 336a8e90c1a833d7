package ua.com.wl.dlp.domain.interactors.impl

internal class RefreshCartStatusAfterCounter(private val impl: CartInteractorImpl, private val shopId: Long) : (Unit?) -> Unit {
    /**
     * The argument is ignored, so the refresh runs whether it is null or Unit.
     */
    override operator fun invoke(unit: Unit?) {
        impl.refreshCartStatus(shopId)
    }
}
