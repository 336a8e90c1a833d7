/*
 * Opens the rubric offers screen for rubric 2 and checks that the list holds only that rubric's
 * offers.
 */
package ua.com.wl.presentation.screens.offers

import ua.com.wl.presentation.screens.openMain
import ua.com.wl.presentation.screens.screen
import androidx.core.os.bundleOf
import io.uployal.galickasvigina.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.offers.rubrics.RubricOffersFragment

@RunWith(RobolectricTestRunner::class)
class RubricOffersFragmentTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    @Test
    fun listsOnlyTheRubricsOffers() {
        stub.signUp()
        // The rubric id is passed as a Long argument under `rubric_id`.
        val fragment = openMain(R.id.rubricOffers, args = bundleOf("rubric_id" to 2L)).screen as RubricOffersFragment
        awaitScreen { fragment.adapter.itemCount > 0 }
        // The comparison uses sets, so only membership counts and order does not.
        assertEquals(setOf("Croissant", "Cherry strudel"), fragment.adapter.snapshot().items.map { it.name }.toSet())
    }
}
