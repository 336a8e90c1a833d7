/*
 * Hosts the sign-in code step as a Compose screen and turns the view model's state flow into side
 * effects: a loading dialog, toasts and error dialogs. The view model is built from the navigation
 * arguments, which reach an assisted factory as a bundle. An auth-code receiver is registered in
 * onCreate and removed in onDestroy, and the intents it hands back are launched through an
 * activity result launcher. After sign-in succeeds, a consumer sync worker is enqueued and
 * watched. When that worker succeeds, the task is cleared and the main activity opens with the
 * original intent's extras.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.WorkInfo
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.core.extensions.lifecycle.viewModelScope
import ua.com.wl.core.extensions.work.errorMessage
import ua.com.wl.core.extensions.work.isFailed
import ua.com.wl.core.extensions.work.isSuccessful
import ua.com.wl.core.extensions.work.workInfoLiveData
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.auth.SignUiState
import ua.com.wl.utils.auth_code_utils.AuthCodeBroadcastReceiver
import ua.com.wl.utils.auth_code_utils.registerAuthCodeReceiver
import ua.com.wl.utils.auth_code_utils.startSmsRetriever
import ua.com.wl.utils.showLoadingDialog
import ua.com.wl.utils.showMaterialDialog
import ua.com.wl.utils.showToast
import ua.com.wl.dlp.domain.exceptions.api.apiExceptionTitle
import ua.com.wl.dlp.data.api.responses.embedded.auth.VerificationTypeEnum

@Injectable
class SignInFragment : ComposeFragment<SignInFragmentVM>() {

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    /**
     * Last toast shown, passed back into showToast on each call and cancelled in onPause.
     */
    private var toast: Toast? = null
    /**
     * Holds whichever spinner or error dialog is current, and each path that shows a new one
     * dismisses the old one first, so only one stays on screen.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * One instance for the fragment's life, so the receiver that onDestroy unregisters is the same
     * one registered in onCreate.
     */
    private val smsReceiver = AuthCodeBroadcastReceiver()
    private val navArgs: SignInFragmentArgs by navArgs()

    // Launches intents delivered by the auth code receiver
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, not onViewCreated, so it spans the fragment's whole life and
        // pairs with the unregister in onDestroy; a null intent is ignored.
        requireContext().registerAuthCodeReceiver(smsReceiver) { intent ->
            if (intent != null) {
                activityLauncher.launch(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            requireContext().unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            // The receiver may not be registered.
        }
    }

    override fun onPause() {
        // Keeps a code or error toast from staying visible after the user leaves the screen.
        toast?.cancel()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copies the launching activity's data string, or null, into the view model's deepLink
        // holder before any state is observed.
        viewModel?.deepLink?.let { deepLink ->
            deepLink.value = activity?.intent?.dataString
        }

        // The flow is observed as LiveData tied to the view lifecycle, so state callbacks stop
        // when the view is destroyed.
        viewModel?.let { vm ->
            vm.uiState
                .asLiveData(vm.viewModelScope)
                .observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is UiState.IDLE -> loadingDialog?.dismiss()
                        is UiState.Loading -> {
                            // Dismissing first means repeated Loading states replace the dialog
                            // instead of stacking new ones.
                            loadingDialog?.dismiss()
                            loadingDialog = requireContext().showLoadingDialog()
                        }

                        is UiState.Success -> when (state.data) {
                            is SignUiState.SmsSent -> {
                                // Only the three call-based verification types get the call alert,
                                // and any other type, including null, gets the SMS password alert;
                                // for example CALL_VOICE_CODE gives AUTH_CALL_ALERT.
                                val message = when {
                                    viewModel?.verificationType in
                                            listOf(
                                                VerificationTypeEnum.CALL_LAST_NUMBER,
                                                VerificationTypeEnum.CALL_VOICE_CODE,
                                                VerificationTypeEnum.CALL_PRESS_NUMBER
                                            ) ->
                                        getString(R.string.AUTH_CALL_ALERT)

                                    else -> getString(R.string.PASSWORD_SENT_ALERT)
                                }
                                toast = showToast(toast, requireContext(), message)
                            }

                            is SignInUiState.SignedIn -> {
                                // A shop link that opened the app sets the profile's city.
                                viewModel?.handleDeepLink()
                                // Leaving this screen is decided by the sync worker's state, not
                                // by the view model's state.
                                observeWorker()
                            }

                            else -> Unit
                        }

                        is UiState.Failure -> {
                            // The state skips from Loading to Failure, so the spinner closes here.
                            loadingDialog?.dismiss()
                            // The localized text is what the user reads, while the raw error
                            // message is matched as a code to pick the reaction.
                            val text = state.text(requireContext())
                            val message = state.error?.message
                            when (message) {
                                "CONSUMER_INVALID_CREDENTIAL" -> {
                                    // Sets the view model's resetCode flag, then shows the
                                    // wrong-code toast and logs the event to analytics.
                                    viewModel?.resetCode?.value = true
                                    toast = showToast(
                                        toast,
                                        requireContext(),
                                        context?.getString(R.string.WRONG_CODE)
                                    )
                                    viewModel?.analytics?.logWrongCode()
                                }

                                "WRONG_CALL_ID", "IDENTIFICATION_FAILED" -> {
                                    // These two codes get a brief toast with the localized text
                                    // instead of a dialog.
                                    toast = showToast(toast, requireContext(), text)
                                }

                                else -> requireContext().showMaterialDialog(
                                    title = requireContext().apiExceptionTitle(message),
                                    message = text,
                                    positiveButtonText = context?.resources?.getString(R.string.CLOSE)
                                ) { // Empty listener
                                }
                            }
                        }
                    }
                }
        }
        // Started after the state observer is attached, on every view creation.
        requireActivity().startSmsRetriever()
    }

    @Composable
    override fun SetComposeView() {
        // Nothing is composed while the view model is null.
        viewModel?.let {
            SignInScreen(it, findNavController())
        }
    }


    /**
     * The navigation arguments reach the view model only through this bundle, under these string
     * keys.
     */
    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(
            this,
            viewModelFactories.extraAssistedStatelessFactory(
                bundleOf(
                    "phone_number" to navArgs.phoneNumber,
                    "registration_way" to navArgs.registrationWay,
                    "verification_type" to navArgs.verificationType,
                    "digit_number" to navArgs.digitNumber,
                    "call_id" to navArgs.callId
                )
            )
        )[SignInFragmentVM::class.java]


    private fun observeWorker() {
        // Each call enqueues a new sync run and observes its own id, so a Refresh retry is a fresh
        // run with its own observer.
        val uuid = ConsumerSyncWorker.enqueue(context)
        context?.let { ctx ->
            ctx.workInfoLiveData(uuid).observe(viewLifecycleOwner) { workInfo ->
                workInfo ?: return@observe
                val state = workInfo.state
                // Any finished state closes the spinner before the branches below act on success
                // or failure.
                if (state.isFinished) {
                    loadingDialog?.dismiss()
                }
                when {
                    // RUNNING re-shows the spinner, dismissing first so that only one dialog stays
                    // open.
                    state == WorkInfo.State.RUNNING -> {
                        loadingDialog?.dismiss()
                        loadingDialog = requireContext().showLoadingDialog()
                    }

                    workInfo.isSuccessful -> {
                        // Clears this activity and those below it in the task, so Back from the
                        // main activity cannot return here; the new activity is still started
                        // right after.
                        activity?.finishAffinity()
                        val intent = context?.let { Intent().setClass(it, MainActivity::class.java) }
                        val dataString = activity?.intent?.dataString
                        val extras = bundleOf()
                        // All extras of the launching intent are forwarded, or an empty bundle if
                        // there are none; the data string is added under data_string only when it
                        // contains "shops".
                        extras.putAll(activity?.intent?.extras ?: bundleOf())
                        if (dataString != null && dataString.contains("shops")) {
                            extras.putString("data_string", dataString)
                        }
                        intent?.putExtras(extras)
                        intent?.let { startActivity(it) }
                    }

                    workInfo.isFailed -> {
                        // A failure with no error message shows nothing, because the finished
                        // check above has already closed the spinner.
                        workInfo.errorMessage()?.let {
                            loadingDialog?.dismiss()
                            // The error dialog is stored in loadingDialog so that a later state
                            // dismisses it; Refresh reruns observeWorker and Close does nothing.
                            loadingDialog = requireContext().showMaterialDialog(
                                title = null,
                                message = it,
                                positiveButtonText = getString(R.string.REFRESH),
                                negativeButtonText = getString(R.string.CLOSE),
                                negativeListener = {}
                            ) { observeWorker() }
                        }
                    }
                }
            }
        }
    }

}
