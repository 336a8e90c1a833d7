/*
 * Lets the user pick promotion types and one sort order, then sends the chosen filter back to the
 * previous screen. The choices live in remembered state. On apply, the result is written into the
 * previous back stack entry's saved state under a key chosen from the filter, and the screen pops
 * itself. observePromotionsFilter watches all three keys on the receiving entry and applies any
 * filter that arrives. In the result, types follow the order of the type list, not the order of
 * taps.
 */
package ua.com.wl.presentation.screens.promotions.filter

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import io.uployal.galickasvigina.R
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.presentation.screens.promotions.overallPromoTypes
import ua.com.wl.presentation.screens.promotions.promoTypes

/**
 * resultKey picks these keys by index, so their order matters.
 */
private val filterKeys = listOf("promotion_filter", "discount_filter", "cashback_filter")

/** The key the chosen filter goes back under: Home keeps a discount and a cash-back filter of its own. */
private fun PromotionsFilter.resultKey() = when {
    // Only an overall-type filter with exactly one type gets a special key; for example [DISCOUNT]
    // goes under discount_filter, while [DISCOUNT, CASH_BACK] or an empty list goes under
    // promotion_filter.
    isOverallType && promoType == listOf(PromoOverallType.DISCOUNT.value) -> filterKeys[1]
    isOverallType && promoType == listOf(PromoOverallType.CASH_BACK.value) -> filterKeys[2]
    else -> filterKeys[0]
}

/**
 * Each key gets its own observer, so the caller receives a filter under whichever key it came;
 * null values are ignored.
 */
fun NavBackStackEntry.observePromotionsFilter(owner: LifecycleOwner, apply: (PromotionsFilter) -> Unit) = filterKeys.forEach {
    savedStateHandle.getLiveData<PromotionsFilter?>(it).observe(owner) { filter -> filter?.let(apply) }
}

@Composable
fun PromotionsFilterScreen(filter: PromotionsFilter, navController: NavController) {
    val types = if (filter.isOverallType) overallPromoTypes else promoTypes
    // remember keeps the choices across recompositions; a null type list starts with nothing
    // checked.
    var selected by remember { mutableStateOf(filter.promoType.orEmpty().toSet()) }
    var order by remember { mutableStateOf(filter.promoOrderBy) }
    LazyColumn(Modifier.padding(16.dp)) {
        items(types) { type ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Checking adds the type's code to the set and unchecking removes it.
                Checkbox(type.type in selected, { selected = if (it) selected + type.type else selected - type.type })
                Text(stringResource(type.labelRes))
            }
        }
        items(PromoOrderBy.entries) { orderBy ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(orderBy == order, { order = orderBy })
                // The label is the enum constant's name.
                Text(orderBy.name)
            }
        }
        item {
            Button({
                // Selected codes keep the order of types, and codes that are not among the shown
                // types are dropped; for example types A, B, C with selection {C, A} give [A, C].
                val result = filter.copy(promoType = types.map { it.type }.filter { it in selected }, promoOrderBy = order)
                // With no previous entry nothing is stored, but the screen still pops.
                navController.previousBackStackEntry?.savedStateHandle?.set(result.resultKey(), result)
                navController.popBackStack()
            }) { Text(stringResource(R.string.promo_apply)) }
        }
    }
}
