/*
 * Binds the sign-up-by-loyalty-card screen to a SignUpByLoyaltyCardFragmentVM by showing one of
 * several layouts and the card number. The view model and three of its LiveData values each own a
 * registration slot and a dirty bit. onFieldChange and setVariable set these bits, and
 * executeBindings rereads only the LiveData whose bit or the view-model bit changed. Each view
 * group is then rewritten under its own mask. Bit 0x10, set by invalidateAll, forces every read
 * and write.
 */
package ua.com.wl.dlp.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import io.uployal.galickasvigina.R

import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragmentVM
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardUiState
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardVisibilityUiState

/**
 * Slots 4, 5 and 7 are tagged views; the others passed here are nullable because they come only
 * through the id table in viewIdIndexes.
 */
class FragmentSignUpByLoyaltyCardBindingImpl private constructor(
    component: DataBindingComponent?, view: View, bindings: Array<Any?>
) : FragmentSignUpByLoyaltyCardBinding(
    component, view, bindings[5] as LinearLayoutCompat, bindings[4] as MaterialTextView,
    bindings[7] as AppCompatImageView, bindings[15] as MaterialButton?, bindings[17] as MaterialTextView?,
    bindings[11] as MaterialTextView?, bindings[16] as MaterialButton?, bindings[14] as MaterialTextView?,
    bindings[10] as MaterialButton?
) {

    /**
     * 19 slots cover the tagged views at 0 to 7 and the id-mapped views at 8 to 18. There are no
     * included layouts.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 19, null, viewIdIndexes)
    )

    /**
     * These views are held here and assigned from slots 1, 2, 3 and 6 in init.
     */
    @JvmField
    val cardView: MaterialCardView
    @JvmField
    val scanBarcodeLayout: LinearLayoutCompat
    @JvmField
    val barcodeLayout: ConstraintLayout
    @JvmField
    val serverErrorLayout: ConstraintLayout

    /**
     * Starts at -1 only until init runs; invalidateAll() then replaces it with 0x10.
     */
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Tags are cleared on the bound views, the root frame included, before the root tag is set and
     * the first full rebind is requested.
     */
    init {
        barcodeNotFoundLayout.tag = null
        cardNumberText.tag = null
        scanCardImage.tag = null
        (bindings[0] as FrameLayout).tag = null
        cardView = bindings[1] as MaterialCardView
        cardView.tag = null
        scanBarcodeLayout = bindings[2] as LinearLayoutCompat
        scanBarcodeLayout.tag = null
        barcodeLayout = bindings[3] as ConstraintLayout
        barcodeLayout.tag = null
        serverErrorLayout = bindings[6] as ConstraintLayout
        serverErrorLayout.tag = null

        setRootTag(view)
        invalidateAll()
    }

    /**
     * Sets only 0x10. Every mask tested in executeBindings() includes that bit, so the next pass rewrites all
     * bound views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * With no includes, only this binding's own flags count as pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Maps a slot to its bit: 0 to 0x1 for the visibility state, 1 to 0x2 for the card number, 2
     * to 0x4 for the view model, and 3 to 0x8 for the ui state. Any fieldId other than 0 returns
     * false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    true
                } else {
                    false
                }
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Only variable 11 is handled. A new viewModel sets 0x4, which every value read in executeBindings() depends
     * on.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            11 -> {
                val viewModel = variable as SignUpByLoyaltyCardFragmentVM?
                updateRegistration(2, viewModel)
                this.viewModel = viewModel
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                notifyPropertyChanged(11)
                requestRebind()
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        var visibilityState: SignUpByLoyaltyCardVisibilityUiState? = null
        var cardNumber: String? = null
        var uiState: SignUpByLoyaltyCardUiState? = null

        // 0x1f joins every bit, so any pending change enters the read block.
        if (dirtyFlags and 0x1fL != 0L) {
            // 0x15 is 0x1 | 0x4 | 0x10, so this LiveData is reread only when it changes, when the
            // view model changes or on a full rebind.
            if (dirtyFlags and 0x15L != 0L) {
                val visibilityLiveData = viewModel?.visibilityUiState
                updateLiveDataRegistration(0, visibilityLiveData)
                visibilityState = visibilityLiveData?.value
            }
            // 0x16 is 0x2 | 0x4 | 0x10. A null viewModel leaves cardNumber null and clears the
            // text.
            if (dirtyFlags and 0x16L != 0L) {
                val cardNumberLiveData = viewModel?.cardNumber
                updateLiveDataRegistration(1, cardNumberLiveData)
                cardNumber = cardNumberLiveData?.value
            }
            // 0x1c is 0x4 | 0x8 | 0x10, which ties the ui-state read to slot 3's bit.
            if (dirtyFlags and 0x1cL != 0L) {
                val uiStateLiveData = viewModel?.uiState
                updateLiveDataRegistration(3, uiStateLiveData)
                uiState = uiStateLiveData?.value
            }
        }
        // At most one of the three layouts is shown. For example, a ScanBarcodeLayout state shows
        // only scanBarcodeLayout, and a null state hides all three.
        if (dirtyFlags and 0x1cL != 0L) {
            barcodeNotFoundLayout.visibility =
                if (uiState is SignUpByLoyaltyCardUiState.BarcodeNotFoundLayout) View.VISIBLE else View.GONE
            scanBarcodeLayout.visibility =
                if (uiState is SignUpByLoyaltyCardUiState.ScanBarcodeLayout) View.VISIBLE else View.GONE
            barcodeLayout.visibility =
                if (uiState is SignUpByLoyaltyCardUiState.BarcodeLayout) View.VISIBLE else View.GONE
        }
        if (dirtyFlags and 0x16L != 0L) {
            TextViewBindingAdapter.setText(cardNumberText, cardNumber)
        }
        // The lambda captures the viewModel read at bind time, so it is rebuilt only when the view
        // model changes or on a full rebind (0x14). With no view model, a click does nothing.
        if (dirtyFlags and 0x14L != 0L) {
            scanCardImage.setOnClickListener { viewModel?.onScanCardClick() }
        }
        // cardView and serverErrorLayout follow the visibility state, not the ui state. A null
        // state hides both.
        if (dirtyFlags and 0x15L != 0L) {
            cardView.visibility =
                if (visibilityState is SignUpByLoyaltyCardVisibilityUiState.ShowSignUpByLoyaltyCard) View.VISIBLE else View.GONE
            serverErrorLayout.visibility =
                if (visibilityState is SignUpByLoyaltyCardVisibilityUiState.ShowSignUpByLoyaltyCardServerError) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Maps the ids of the untagged views to slots 8 to 18. Several of them reach the supertype
         * as nullable fields; the rest are only located.
         */
        @JvmField
        val viewIdIndexes = SparseIntArray().apply {
            put(R.id.loyalty_card_image, 8)
            put(R.id.sign_up_by_loyalty_card_title, 9)
            put(R.id.scan_card_button, 10)
            put(R.id.create_new_card_and_continue_button, 11)
            put(R.id.image, 12)
            put(R.id.your_card_number_title, 13)
            put(R.id.scan_barcode_again_button, 14)
            put(R.id.continue_button, 15)
            put(R.id.scan_again_button, 16)
            put(R.id.create_new_card, 17)
            put(R.id.image_server_error, 18)
        }
    }

}
