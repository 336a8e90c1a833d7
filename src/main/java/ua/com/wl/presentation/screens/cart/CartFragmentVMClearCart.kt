/*
 * Empties the cart of one shop through the cart interactor.
 */
package ua.com.wl.presentation.screens.cart

internal suspend fun CartFragmentVM.clearCart(shopId: Long) {
    shoppingCartManager.clearCart(shopId = shopId)
}
