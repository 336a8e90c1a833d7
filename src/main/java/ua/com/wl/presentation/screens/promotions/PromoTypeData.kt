/*
 * Holds one promotion type's code, the string resource of its label, and whether it is selected.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.annotation.StringRes

data class PromoTypeData(val type: String, @StringRes val labelRes: Int, val isSelected: Boolean)
