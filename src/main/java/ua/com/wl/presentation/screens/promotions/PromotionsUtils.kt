/*
 * Holds the fixed option lists for promotion-type filtering. Each PromoTypeData pairs a domain
 * enum value with a string resource for its label. Every entry starts with its boolean argument
 * set to false.
 */
package ua.com.wl.presentation.screens.promotions

import io.uployal.galickasvigina.R
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.dlp.domain.interactors.PromoType

/**
 * Coarse grouping with two options: discount or cash back.
 */
val overallPromoTypes = listOf(
    PromoTypeData(PromoOverallType.DISCOUNT.value, R.string.DISCOUNT, false),
    PromoTypeData(PromoOverallType.CASH_BACK.value, R.string.CASH_BACK, false)
)

/**
 * Six finer options, with a discount and a cash-back choice each for offers, receipts and
 * categories.
 */
val promoTypes = listOf(
    PromoTypeData(PromoType.OFFER_DISCOUNT_AND_PRODUCT_DISCOUNT.value, R.string.OFFER_DISCOUNT, false),
    PromoTypeData(PromoType.OFFER_CASH_BACK_AND_PRODUCT_CASH_BACK.value, R.string.OFFER_CASH_BACK, false),
    PromoTypeData(PromoType.RECEIPT_DISCOUNT.value, R.string.RECEIPT_DISCOUNT, false),
    PromoTypeData(PromoType.RECEIPT_CASH_BACK.value, R.string.RECEIPT_CASH_BACK, false),
    PromoTypeData(PromoType.CATEGORY_DISCOUNT_AND_CATEGORY_TREE_DISCOUNT.value, R.string.CATEGORY_DISCOUNT, false),
    PromoTypeData(PromoType.CATEGORY_CASH_BACK_AND_CATEGORY_TREE_CASH_BACK.value, R.string.CATEGORY_CASH_BACK, false)
)
