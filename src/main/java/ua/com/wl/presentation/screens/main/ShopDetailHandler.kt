/*
 * Callback for a shop detail result that launches a coupon load for the shop on the view model's
 * scope only when the result is null; a non-null detail is ignored.
 */
package ua.com.wl.presentation.screens.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.api.responses.shop.ShopDetailResponse

internal class ShopDetailHandler(
    private val viewModel: MainActivityVM,
    private val shopId: Long?
) : (ShopDetailResponse?) -> Unit {

    override fun invoke(response: ShopDetailResponse?) {
        if (response == null) {
            viewModel.viewModelScope.launch {
                CurrentShopCouponsLoader(viewModel, shopId).run()
            }
        }
    }
}
