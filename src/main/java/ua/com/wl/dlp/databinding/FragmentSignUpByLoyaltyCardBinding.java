/*
 * Abstract data binding for a loyalty-card sign-up layout, holding final references to the nine
 * views its constructor receives and a mutable view model reference. The views cover the card
 * image and number text, a barcode-not-found block, and the scan, continue and create-card
 * controls.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragmentVM;

public abstract class FragmentSignUpByLoyaltyCardBinding extends DlpBinding {
    public final LinearLayoutCompat barcodeNotFoundLayout;
    public final MaterialTextView cardNumberText;
    public final AppCompatImageView scanCardImage;
    public final MaterialButton continueButton;
    public final MaterialTextView createNewCard;
    public final MaterialTextView createNewCardAndContinueButton;
    public final MaterialButton scanAgainButton;
    public final MaterialTextView scanBarcodeAgainButton;
    public final MaterialButton scanCardButton;
    /**
     * Not final, and setVariable in DlpBinding always returns false, so it is not filled through
     * the generic variable path.
     */
    public SignUpByLoyaltyCardFragmentVM viewModel;

    protected FragmentSignUpByLoyaltyCardBinding(DataBindingComponent component, View root,
            LinearLayoutCompat barcodeNotFoundLayout, MaterialTextView cardNumberText, AppCompatImageView scanCardImage,
            MaterialButton continueButton, MaterialTextView createNewCard, MaterialTextView createNewCardAndContinueButton,
            MaterialButton scanAgainButton, MaterialTextView scanBarcodeAgainButton, MaterialButton scanCardButton) {
        // Uses the three-argument DlpBinding constructor with a local field count of 4, so it
        // neither tags the root nor queues a pass. mDirtyFlags keeps its initial -1, which
        // hasPendingBindings reports as pending until executeBindings resets it to 0.
        super(component, root, 4);
        this.barcodeNotFoundLayout = barcodeNotFoundLayout;
        this.cardNumberText = cardNumberText;
        this.scanCardImage = scanCardImage;
        this.continueButton = continueButton;
        this.createNewCard = createNewCard;
        this.createNewCardAndContinueButton = createNewCardAndContinueButton;
        this.scanAgainButton = scanAgainButton;
        this.scanBarcodeAgainButton = scanBarcodeAgainButton;
        this.scanCardButton = scanCardButton;
    }
}
