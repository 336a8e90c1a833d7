package ua.com.wl.presentation.screens.promotions

import androidx.annotation.StringRes

data class PromoTypeData(val promoType: String, @StringRes val titleRes: Int, val isSelected: Boolean)
