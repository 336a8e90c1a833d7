package ua.com.wl.presentation.screens.auth.sign_in

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ua.com.wl.utils.auth_code_utils.startSmsRetriever

/**
 * Added by SignInScreen to the screen's lifecycle: each return to the screen listens again for the
 * code's SMS (a listen lasts five minutes), and a call-press-number sign-in goes on if the call
 * was confirmed while the user was away.
 */
class SignInLifecycleObserver(
    private val activity: Activity?,
    private val viewModel: SignInFragmentVM,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        activity?.startSmsRetriever()
        if (viewModel.isCallPressNumber && viewModel.identificationConfirmedFlow.value) viewModel.signIn()
    }
}
