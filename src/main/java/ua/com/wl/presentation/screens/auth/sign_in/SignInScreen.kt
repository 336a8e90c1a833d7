/*
 * Draws the sign-in code step from SignInFragmentVM's state and sends the typed code back to
 * vm.uiEvents as SignInUiEvent.SmsCode. A lifecycle observer is added and removed along with the
 * composition, and it tracks pauses and resumes for onSignInLifecycleEvent. Sign-in starts from
 * the button when the code is typed, or from the confirmation flow turning true when the mode is
 * call-press-number.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.app.Activity
import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import io.uployal.galickasvigina.R
import ua.com.wl.presentation.screens.auth.AuthButton
import ua.com.wl.presentation.screens.auth.AuthField
import ua.com.wl.presentation.screens.auth.AuthForm
import ua.com.wl.presentation.screens.auth.ResendCode
import ua.com.wl.presentation.screens.auth.asState
import ua.com.wl.utils.auth_code_utils.startSmsRetriever

/**
 * The code step of signing in: the code (of digitCount digits) or, for call-press-number, the wait
 * for the call's confirmation; the resend countdown; sign in.
 */
@Composable
fun SignInScreen(vm: SignInFragmentVM, navController: NavController) {
    val code by vm.smsCode.asState()
    val resetCode by vm.resetCode.collectAsState()
    // The State object is kept as well as its value, so the observer reads the confirmation as it
    // stands when a lifecycle event arrives, not as it was in this composition.
    val confirmedState = vm.identificationConfirmedFlow.collectAsState()
    val confirmed by confirmedState
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val onlineState = vm.networkStatus.collectAsState()
    // Remembered so the pause flag survives recomposition; the observer writes and reads this same
    // object.
    val wasAway = remember { mutableStateOf(false) }

    // Keyed on the lifecycle owner: a new owner gets a fresh observer, and onDispose removes the
    // old one, so events are not counted twice.
    DisposableEffect(lifecycleOwner) {
        val observer = SignInLifecycleObserver(vm.isCallPressNumber, vm.digitCount, vm, confirmedState, context, onlineState, wasAway)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // A rejected code (and the first show) clears the field.
    LaunchedEffect(resetCode) {
        if (resetCode) {
            vm.uiEvents.value = SignInUiEvent.SmsCode("")
            // Setting the flag back to false lets a later true change the key again and rerun this
            // effect.
            vm.resetCode.value = false
        }
    }
    // Runs on every change of the confirmation; only a true value in call-press-number mode signs
    // in.
    LaunchedEffect(confirmed) { if (confirmed && vm.isCallPressNumber) vm.signIn() }

    AuthForm {
        IconButton({ navController.navigateUp() }) { SignInBackIcon() }
        Text(stringResource(R.string.auth_code_sent_to, vm.phoneNumber.value.orEmpty()))
        if (vm.isCallPressNumber) {
            Text(stringResource(R.string.auth_wait_for_call))
        } else {
            AuthField(code.orEmpty(), R.string.auth_code, "code", KeyboardType.NumberPassword) {
                // Keeps only digits and cuts them to digitCount, or to 8 when digitCount is zero
                // or less; with 4, typing "12a34-5" leaves "1234".
                vm.uiEvents.value = SignInUiEvent.SmsCode(it.filter(Char::isDigit).take(vm.digitCount.takeIf { n -> n > 0 } ?: 8))
            }
        }
        if (!onlineState.value) Text(stringResource(R.string.auth_offline))
        ResendCode(vm)
        if (!vm.isCallPressNumber) {
            AuthButton(R.string.auth_sign_in, "signIn", enabled = !code.isNullOrBlank()) { vm.signIn() }
        }
    }
}

/**
 * Each return to the screen listens again for the code's SMS (a listen lasts five minutes); a
 * call-press-number sign-in goes on if the call was confirmed while the user was away.
 */
fun onSignInLifecycleEvent(
    isCallPressNumber: Boolean, digitCount: Int, vm: SignInFragmentVM, confirmed: State<Boolean>, context: Context,
    online: State<Boolean>, wasAway: MutableState<Boolean>, source: LifecycleOwner, event: Lifecycle.Event,
) {
    when (event) {
        Lifecycle.Event.ON_PAUSE -> wasAway.value = true
        // Every resume restarts the SMS retriever when the context is an Activity. It signs in
        // only after a pause, in call-press-number mode, with the call confirmed and the device
        // online, so the first resume after creation never signs in.
        Lifecycle.Event.ON_RESUME -> {
            (context as? Activity)?.startSmsRetriever()
            if (wasAway.value && isCallPressNumber && confirmed.value && online.value) vm.signIn()
            // Cleared on each resume, so one return leads to at most one sign-in.
            wasAway.value = false
        }
        else -> Unit
    }
}
