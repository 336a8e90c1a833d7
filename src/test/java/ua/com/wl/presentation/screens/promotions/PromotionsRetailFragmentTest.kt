/*
 * Checks the current shop's promotions screen in two cases. A signed-up user sees all promotions
 * and can narrow them by type through the filter screen's result. A guest sees a login prompt in
 * place of the list.
 */
package ua.com.wl.presentation.screens.promotions

import ua.com.wl.presentation.screens.openMain
import ua.com.wl.presentation.screens.nav
import ua.com.wl.presentation.screens.screen
import android.content.Intent
import android.view.View
import io.uployal.galickasvigina.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilterFragmentArgs

@RunWith(RobolectricTestRunner::class)
class PromotionsRetailFragmentTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    /**
     * These are the titles of the items the adapter currently holds, in list order.
     */
    private val PromotionsRetailFragment.titles get() = adapter.snapshot().items.map { it.title }

    @Test
    fun listsTheShopsPromotionsAndFiltersThemByType() {
        stub.signUp()
        val host = openMain(R.id.promotionsRetail)
        val fragment = host.screen as PromotionsRetailFragment
        // Shop 1 has four promotions before any filter is applied.
        awaitScreen { fragment.adapter.itemCount == 4 }
        assertEquals(View.VISIBLE, fragment.binding.motionLayout.visibility)

        host.nav.navigate(R.id.promotionsFilter, PromotionsFilterFragmentArgs(fragment.viewModel.filter).toBundle())
        val discount = fragment.viewModel.filter.copy(promoType = listOf(PromoOverallType.DISCOUNT.value))
        // The filter screen's result is written straight into the previous entry's saved state
        // under `discount_filter`, which leaves promotion type DISCOUNT only.
        host.nav.previousBackStackEntry!!.savedStateHandle["discount_filter"] = discount
        host.nav.popBackStack()
        // Popping back applies the filter, leaving the two discount titles in this order.
        awaitScreen { fragment.titles == listOf("Cappuccino -20%", "Pastry week") }
        assertEquals(R.id.promotionsRetail, host.nav.currentDestination?.id)
        assertEquals(setOf("DISCOUNT"), fragment.adapter.snapshot().items.map { it.overallType }.toSet())
    }

    @Test
    fun aGuestSeesTheLoginStub() {
        stub.signUp()
        // The `LOGIN_WITHOUT_REGISTRATION` extra makes the screen treat the user as a guest even
        // though a session exists.
        val host = openMain(R.id.promotionsRetail, Intent().putExtra("LOGIN_WITHOUT_REGISTRATION", true))
        val fragment = host.screen as PromotionsRetailFragment
        awaitScreen { fragment.binding.loginStub.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding.motionLayout.visibility)
    }
}
