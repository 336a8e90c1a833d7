/*
 * Robolectric tests of the generated data-binding classes. Each layout the binder mapper lists
 * must inflate to its matching BindingImpl class, and the loyalty-card sign-up layout must redraw
 * when its view model's LiveData changes. Both tests inflate through an AppCompatActivity that has
 * the app theme.
 */
package ua.com.wl.dlp.databinding

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.uployal.galickasvigina.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.com.wl.App
import ua.com.wl.dlp.DataBinderMapperImpl
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragmentVM
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardUiState

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * The theme is set before setup() creates the activity, so theme attributes in the layouts
     * resolve during inflation.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * Inflates with no parent and without attaching; the caller picks the binding type.
     */
    private fun <B : ViewDataBinding> inflate(layoutId: Int): B =
        DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false)

    @Test
    fun everyLayoutOfTheMapperInflatesToItsImpl() {
        val layouts = DataBinderMapperImpl.InnerLayoutIdLookup.layoutTagToId
        // Pins how many layouts the mapper knows, so adding or removing a binding layout changes
        // this count.
        assertEquals(45, layouts.size)
        for ((tag, layoutId) in layouts) {
            // A tag such as layout/fragment_sign_up_by_loyalty_card_0 gives
            // fragment_sign_up_by_loyalty_card and then FragmentSignUpByLoyaltyCardBindingImpl.
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val impl = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            val binding = inflate<ViewDataBinding>(layoutId)
            binding.executePendingBindings()
            // The layout name is the assertion message, so a failure names the layout.
            assertEquals(name, "ua.com.wl.dlp.databinding.$impl", binding.javaClass.name)
        }
    }

    @Test
    fun signUpByLoyaltyCardRebindsWhenItsLiveDataChanges() {
        val binding = inflate<FragmentSignUpByLoyaltyCardBinding>(R.layout.fragment_sign_up_by_loyalty_card)
        val component = (activity.application as App).component
        val viewModel = SignUpByLoyaltyCardFragmentVM(Bundle(), activity.application, component.authInteractor(), component.consumerInteractor())
        activity.setContentView(binding.root)
        // Without a lifecycle owner the binding does not observe LiveData, and the later changes
        // would not redraw.
        binding.lifecycleOwner = activity
        // setVariable takes a generated variable id; 11 has to match the layout's view-model
        // variable, or the call returns false and nothing is bound.
        binding.setVariable(11, viewModel)
        binding.executePendingBindings()
        // Before any state change, the barcode-not-found block is hidden.
        assertEquals(View.GONE, binding.barcodeNotFoundLayout.visibility)

        viewModel.cardNumber.value = "4820001234"
        viewModel.uiState.value = SignUpByLoyaltyCardUiState.BarcodeNotFoundLayout
        // Binding updates are posted to the main looper, so it is run for a short while before the
        // views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals("4820001234", binding.cardNumberText.text.toString())
        assertEquals(View.VISIBLE, binding.barcodeNotFoundLayout.visibility)
    }
}
