/*
 * Fetches coupons for a single shop through the shops interactor.
 */
package ua.com.wl.presentation.screens.main

internal class CurrentShopCouponsLoader(
    private val viewModel: MainActivityVM,
    private val shopId: Long?
) {

    suspend fun run() {
        // shopId must be non-null; a null id throws NullPointerException.
        viewModel.shopsInteractor.fetchShopCoupons(shopId!!)
    }
}
