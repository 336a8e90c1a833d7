/*
 * Sets the search query on the fragment's view model. It checks that a matching query fills the
 * list and hides the empty-search layout, and that a query with no match shows that layout.
 */
package ua.com.wl.presentation.screens.offers

import ua.com.wl.presentation.screens.openMain
import ua.com.wl.presentation.screens.screen
import android.view.View
import io.uployal.galickasvigina.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.databinding.FragmentSearchOffersBindingImpl
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment

@RunWith(RobolectricTestRunner::class)
class SearchOffersFragmentTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    @Test
    fun listsTheMatchingOffersOrTheEmptySearchStub() {
        stub.signUp()
        val fragment = openMain(R.id.searchOffers).screen as SearchOffersFragment
        // The cast to the generated binding implementation gives access to the included
        // empty-search layout's root.
        val emptyStub = (fragment.binding as FragmentSearchOffersBindingImpl).layoutStubEmptySearch.root
        fragment.viewModel.query.value = "espresso"
        // The query "espresso" matches exactly two offers, Espresso and Cappuccino.
        awaitScreen { fragment.adapter.itemCount == 2 }
        assertEquals(setOf("Espresso", "Cappuccino"), fragment.adapter.snapshot().items.map { it.name }.toSet())
        assertEquals(View.GONE, emptyStub.visibility)

        fragment.viewModel.query.value = "tiramisu"
        // "tiramisu" matches nothing, so the empty layout turns visible and the adapter holds no
        // items.
        awaitScreen { emptyStub.visibility == View.VISIBLE }
        assertEquals(0, fragment.adapter.itemCount)
    }
}
