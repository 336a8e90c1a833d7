/*
 * Runs the loyalty-card step of sign-up. A scan goes out as a scanRequests event and comes back
 * through onCardScanned, which sets cardNumber and picks the layout uiState shows. signUp sends
 * the User collected earlier, read from the bundle's "user" entry, to authInteractor.signUp. Only
 * if that succeeds does it save the profile, and the combined result lands in signUpState for the
 * fragment.
 */
package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.livebus.LiveEvent
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.core.extensions.android.deviceInfo
import ua.com.wl.core.extensions.setError
import ua.com.wl.core.extensions.setState
import ua.com.wl.core.extensions.showLoading
import ua.com.wl.dlp.core.navigation_models.User
import ua.com.wl.dlp.data.api.requests.auth.signUpRequest
import ua.com.wl.dlp.data.api.requests.consumer.profile.profileRequest
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.auth.sign_up.SignUpUiState
import ua.com.wl.utils.ioDispatcher

/**
 * The loyalty-card step of sign-up, for a phone whose card status is not a single card: scan the
 * card the consumer has (its number goes to the profile) or go on with a new one. The sign-up
 * itself uses what the sign-up form collected (the "user" argument).
 */
class SignUpByLoyaltyCardFragmentVM @AssistedInject constructor(
    @Assisted bundle: Bundle,
    application: Application,
    private val authInteractor: AuthInteractor,
    private val consumerInteractor: ConsumerInteractor,
) : StatelessFragmentViewModel(application) {

    @AssistedFactory
    interface Factory : ExtraAssistedStatelessViewModelFactory<SignUpByLoyaltyCardFragmentVM>

    /**
     * Null when the bundle has no "user"; every request field below is then null.
     */
    private val user: User? = BundleCompat.getParcelable(bundle, "user", User::class.java)

    /**
     * Stays on the sign-up view until a failed signUp switches it to the server-error view.
     */
    val visibilityUiState = MutableLiveData<SignUpByLoyaltyCardVisibilityUiState>(SignUpByLoyaltyCardVisibilityUiState.ShowSignUpByLoyaltyCard)
    val cardNumber = MutableLiveData<String>()
    val uiState = MutableLiveData<SignUpByLoyaltyCardUiState>(SignUpByLoyaltyCardUiState.ScanBarcodeLayout)

    /** Asks the screen to open the barcode scanner. */
    val scanRequests = LiveEvent<Unit>()
    val signUpState = MutableStateFlow<UiState>(UiState.NONE)

    fun onScanCardClick() = scanRequests.post(Unit)

    /** What the scanner read; nothing read shows the not-found layout. */
    fun onCardScanned(number: String?) {
        /**
         * A null, empty or blank read selects the not-found layout; otherwise the number is
         * trimmed, so " 1234 " is stored as "1234".
         */
        if (number.isNullOrBlank()) {
            uiState.value = SignUpByLoyaltyCardUiState.BarcodeNotFoundLayout
        } else {
            cardNumber.value = number.trim()
            uiState.value = SignUpByLoyaltyCardUiState.BarcodeLayout
        }
    }

    /** Signs up, then stores the name, e-mail and, with [withCard], the scanned card's number. */
    fun signUp(withCard: Boolean) {
        // Ignores taps while a sign-up is running; showLoading is set before the coroutine starts,
        // so a second tap is refused at once.
        if (signUpState.value is UiState.Loading) return
        // Null when withCard is false or nothing was scanned; the profile then gets no card
        // number.
        val card = cardNumber.value.takeIf { withCard }
        signUpState.showLoading()
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                val request = signUpRequest {
                    cityId = user?.cityID
                    phone = user?.phoneNumber
                    // With no SMS code, the call id is sent as the password; otherwise the trimmed
                    // SMS code is sent.
                    if (user?.smsCode.isNullOrBlank()) password = user?.callId else smsCode = user?.smsCode?.trim()
                    inviteCode = user?.inviteCode
                }
                // flatMap runs saveProfile only after a successful signUp, and the profile result
                // becomes the overall result, so a failure in either step ends in onError.
                authInteractor.signUp(request, application.deviceInfo()).flatMap {
                    consumerInteractor.saveProfile(profileRequest {
                        cardNumber = card
                        name = user?.name?.trim()
                        // An e-mail of only spaces trims to an empty string and is sent as null.
                        email = user?.email?.trim()?.takeIf(String::isNotEmpty)
                    })
                }
            }
            result.onSuccess { signUpState.setState(SignUpUiState.SignedUp) }
                .onError {
                    visibilityUiState.value = SignUpByLoyaltyCardVisibilityUiState.ShowSignUpByLoyaltyCardServerError
                    signUpState.setError(it)
                }
        }
    }
}

/**
 * Which layout of the step is shown: the scan prompt at first, then the scanned number or the
 * not-found notice after each scan.
 */
sealed class SignUpByLoyaltyCardUiState {
    data object ScanBarcodeLayout : SignUpByLoyaltyCardUiState()
    data object BarcodeLayout : SignUpByLoyaltyCardUiState()
    data object BarcodeNotFoundLayout : SignUpByLoyaltyCardUiState()
}

/**
 * Switches between the step's normal view and the server-error view shown after a failed signUp.
 */
sealed class SignUpByLoyaltyCardVisibilityUiState {
    data object ShowSignUpByLoyaltyCard : SignUpByLoyaltyCardVisibilityUiState()
    data object ShowSignUpByLoyaltyCardServerError : SignUpByLoyaltyCardVisibilityUiState()
}
