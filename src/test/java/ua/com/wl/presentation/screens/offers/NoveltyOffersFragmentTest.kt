/*
 * Opens the main screen at the new-offers destination and checks two things: that the list holds
 * the current shop's new offers, and that the plus button on the first row adds that offer to the
 * cart of shop 1.
 */
package ua.com.wl.presentation.screens.offers

import ua.com.wl.presentation.screens.openMain
import ua.com.wl.presentation.screens.screen
import androidx.recyclerview.widget.RecyclerView
import io.uployal.galickasvigina.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.databinding.ItemOfferBinding
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment

@RunWith(RobolectricTestRunner::class)
class NoveltyOffersFragmentTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    @Test
    fun listsTheShopsNewOffersAndThePlusButtonPutsOneInTheCart() {
        stub.signUp()
        val fragment = openMain(R.id.noveltyOffers).screen as NoveltyOffersFragment
        awaitScreen { fragment.adapter.itemCount > 0 }
        // The comparison uses sets, so the order of the offers is not checked.
        assertEquals(setOf("Cherry strudel", "Cold brew"), fragment.adapter.snapshot().items.map { it.name }.toSet())

        val offerId = fragment.adapter.snapshot().items[0].id
        // The `!!` needs row 0 to be laid out already, which the earlier wait on `itemCount`
        // allows for.
        val row = (fragment.requireView() as RecyclerView).findViewHolderForAdapterPosition(0)!!
        val binding = (row as OffersAdapter.OfferItemViewHolder).binding as ItemOfferBinding
        // The click waits until the plus button has a listener, since the row can appear before
        // its listener is set.
        awaitScreen { binding.incTextView.hasOnClickListeners() }
        binding.incTextView.performClick()
        val cart = stub.app.component.cartInteractor()
        // Each pass reads a fresh first value of shop 1's cart entry for the offer. The wait ends
        // once that value is non-null.
        awaitScreen { runBlocking { cart.observeCartItem(1, offerId).first() } != null }
        assertNotNull(runBlocking { cart.observeCartItem(1, offerId).first() })
    }
}
