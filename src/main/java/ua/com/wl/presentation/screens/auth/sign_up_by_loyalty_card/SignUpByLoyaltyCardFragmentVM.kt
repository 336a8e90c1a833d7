package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card

import androidx.lifecycle.MutableLiveData
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The states fragment_sign_up_by_loyalty_card shows; the card checks are still to come. */
class SignUpByLoyaltyCardFragmentVM : StatelessFragmentViewModel(null) {
    val visibilityUiState = MutableLiveData<SignUpByLoyaltyCardVisibilityUiState>()
    val cardNumber = MutableLiveData<String>()
    val uiState = MutableLiveData<SignUpByLoyaltyCardUiState>()

    fun onScanCardClick() {
        uiState.value = SignUpByLoyaltyCardUiState.ScanBarcodeLayout
    }
}

sealed class SignUpByLoyaltyCardUiState {
    data object ScanBarcodeLayout : SignUpByLoyaltyCardUiState()
    data object BarcodeLayout : SignUpByLoyaltyCardUiState()
    data object BarcodeNotFoundLayout : SignUpByLoyaltyCardUiState()
}

sealed class SignUpByLoyaltyCardVisibilityUiState {
    data object ShowSignUpByLoyaltyCard : SignUpByLoyaltyCardVisibilityUiState()
    data object ShowSignUpByLoyaltyCardServerError : SignUpByLoyaltyCardVisibilityUiState()
}
