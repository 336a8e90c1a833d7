/*
 * Opens the overall promotions screen and checks that it lists the promotions of every shop, not
 * just the current one.
 */
package ua.com.wl.presentation.screens.promotions

import ua.com.wl.presentation.screens.openMain
import ua.com.wl.presentation.screens.screen
import io.uployal.galickasvigina.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragment

@RunWith(RobolectricTestRunner::class)
class OverallPromotionsFragmentTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    @Test
    fun listsThePromotionsOfEveryShop() {
        stub.signUp()
        // The screen is the destination fragment that `openMain` reached.
        val fragment = openMain(R.id.overallPromotions).screen as OverallPromotionsFragment
        // The wait ends once the paged list holds any item.
        awaitScreen { fragment.adapter.itemCount > 0 }
        // Promotion 2 runs in shops 1 and 3 only; the others in every shop, shop 2 included.
        assertEquals(listOf(1L, 2L, 3L, 4L), fragment.adapter.snapshot().items.map { it.id }.sorted())
    }
}
