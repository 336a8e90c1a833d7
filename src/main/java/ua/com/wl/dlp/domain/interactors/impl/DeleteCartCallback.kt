package ua.com.wl.dlp.domain.interactors.impl

/**
 * The callback ignores its argument and calls removeCartItem for the captured shopId.
 */
internal fun CartInteractorImpl.deleteCartCallback(shopId: Long): (v: Unit?) -> Unit {
    return { removeCartItem(shopId) }
}
