package ua.com.wl.dlp.domain.interactors.impl

/**
 * The callback ignores its argument and calls refreshCartStatus for the captured shopId.
 */
internal fun CartInteractorImpl.deleteCartCallback(shopId: Long): (v: Unit?) -> Unit {
    return { refreshCartStatus(shopId) }
}
