/*
 * Runs the phone step of auth. The view model holds the typed phone and a UiState flow, and
 * authenticate sends the number and hands a Step or the error to that flow. The fragment observes
 * the flow to navigate to sign-in or sign-up with the Step's arguments, or to toast the error. The
 * Compose form writes to the phone flow and disables its button while the number is invalid or a
 * request is loading.
 */
package ua.com.wl.presentation.screens.auth.phone

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.setError
import ua.com.wl.core.extensions.setState
import ua.com.wl.core.extensions.showLoading
import ua.com.wl.dlp.data.api.requests.auth.AuthRequest
import ua.com.wl.dlp.data.api.responses.auth.AuthResponse
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.auth.AuthButton
import ua.com.wl.presentation.screens.auth.AuthField
import ua.com.wl.presentation.screens.auth.AuthForm
import ua.com.wl.utils.ioDispatcher
import ua.com.wl.utils.showToast

/**
 * The phone-entry step: the server sends the first code and tells whether the phone signs in or
 * up; the answer becomes the next screen's arguments.
 */
class AuthPhoneFragmentVM(
    application: Application,
    private val authInteractor: AuthInteractor,
) : StatelessFragmentViewModel(application) {

    val phone = MutableStateFlow("")
    val uiState = MutableStateFlow<UiState>(UiState.NONE)

    /** A phone has 10 to 15 digits. */
    val isPhoneValid: Boolean get() = phone.value.count(Char::isDigit) in 10..15

    fun authenticate() {
        // Guards against an invalid number and against a second request while one is loading.
        if (!isPhoneValid || uiState.value is UiState.Loading) return
        // Only surrounding whitespace is trimmed, so spaces, dashes or brackets inside the number
        // are sent as typed. Validity counts digits only: "+1 234 567 8901" has 11 digits and
        // passes.
        val number = phone.value.trim()
        uiState.showLoading()
        viewModelScope.launch {
            // The request runs on ioDispatcher, and the result handlers run back in
            // viewModelScope.
            withContext(ioDispatcher) { authInteractor.authenticate(AuthRequest(number)) }
                .onSuccess { uiState.setState(Step(number, it)) }
                .onError { uiState.setError(it) }
        }
    }

    /** Where the phone goes on: sign in when it has an account, else sign up. */
    class Step(phone: String, response: AuthResponse) {
        /**
         * A null isRegistered counts as not registered, so it leads to sign-up.
         */
        val signIn = response.isRegistered == true
        /**
         * digit_number falls back to 4 when the server gives none. The other values may be null.
         */
        val arguments = bundleOf(
            "phone_number" to phone,
            "registration_way" to response.registrationWay?.value,
            "verification_type" to response.verificationType?.value,
            "digit_number" to (response.digitNumber ?: 4),
            "call_id" to response.callId,
        )
    }
}

/** The auth graph's start: the phone number, then sign-in or sign-up. */
@Injectable
class AuthPhoneFragment : ComposeFragment<AuthPhoneFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(this, viewModelFactory)[AuthPhoneFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        // asLiveData replays the latest state to each new view. That is why a handled Success is
        // reset to IDLE before navigating; otherwise returning to this screen would navigate
        // again. NONE, IDLE and Loading do nothing here.
        vm.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Success -> (state.data as? AuthPhoneFragmentVM.Step)?.let { step ->
                    vm.uiState.value = UiState.IDLE
                    // Goes to sign-in or sign-up, passing the Step's bundle as the destination's
                    // arguments.
                    findNavController().navigate(
                        if (step.signIn) R.id.action_authPhoneFragment_to_signInFragment
                        else R.id.action_authPhoneFragment_to_signUpFragment,
                        step.arguments,
                    )
                }
                is UiState.Failure -> showToast(null, requireContext(), state.text(requireContext()))
            }
        }
    }

    @Composable
    override fun SetComposeView() {
        val vm = viewModel ?: return
        val phone by vm.phone.collectAsState()
        val state by vm.uiState.collectAsState()
        AuthForm {
            Text(stringResource(R.string.auth_phone_title))
            // Every edit goes straight into the view model's phone flow. The field label reuses
            // the title string.
            AuthField(phone, R.string.auth_phone_title, "phone", KeyboardType.Phone) { vm.phone.value = it }
            // The button is enabled only for a valid number while no request is loading.
            // isPhoneValid is a plain getter, re-read on each recomposition that the phone flow
            // triggers.
            AuthButton(R.string.auth_continue, "continue", enabled = vm.isPhoneValid && state !is UiState.Loading) {
                vm.authenticate()
            }
        }
    }
}
