/*
 * Runs a sign-up screen drawn in Compose and links platform events to its view model. SMS text,
 * invite codes from a link or store referral, the city picked on another screen and the launch
 * link are pushed into the view model as events or values. The uiState flow is observed to show
 * loading dialogs, toasts or error dialogs, or to navigate on. After sign-up succeeds, a
 * ConsumerSyncWorker is queued and watched; when it succeeds, the task is cleared and MainActivity
 * starts with the current intent's extras.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Activity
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
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.core.extensions.lifecycle.viewModelCoroutineScope
import ua.com.wl.core.extensions.navigation.navController
import ua.com.wl.core.extensions.work.failureMessage
import ua.com.wl.core.extensions.work.isFailed
import ua.com.wl.core.extensions.work.isSucceeded
import ua.com.wl.core.extensions.work.workInfoLiveData
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.dlp.core.navigation_models.User
import ua.com.wl.dlp.data.api.responses.embedded.auth.VerificationTypeEnum
import ua.com.wl.dlp.data.db.entities.shop.City
import ua.com.wl.dlp.domain.exceptions.api.apiExceptionTitle
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.auth.SignUiState
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.utils.auth_code_utils.AuthCodeBroadcastReceiver
import ua.com.wl.utils.auth_code_utils.registerAuthCodeReceiver
import ua.com.wl.utils.auth_code_utils.requestAuthCode
import ua.com.wl.utils.showLoadingDialog
import ua.com.wl.utils.showMaterialDialog
import ua.com.wl.utils.showToast

@Injectable
class SignUpFragment : ComposeFragment<SignUpFragmentVM>() {
    /**
     * createViewModel reads this, so it must be injected before the view model is created; reading
     * a lateinit property earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactories: ViewModelFactories
    /**
     * One receiver for the fragment's whole life: it is registered in onCreate and unregistered in
     * onDestroy.
     */
    private val authCodeReceiver = AuthCodeBroadcastReceiver()
    private val navArgs: SignUpFragmentArgs by navArgs()
    /**
     * Launched with the intent the receiver passes back; the result holds the SMS text under
     * SmsRetriever.EXTRA_SMS_MESSAGE. Only an OK result with a non-null message becomes an event,
     * so a declined prompt does nothing.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val message = it.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        if (it.resultCode == Activity.RESULT_OK && message != null) {
            viewModel?.uiEvents?.value = SignUpUiEvent.SmsMessageReceived(message)
        }
    }
    /**
     * Holds the one dialog on screen; each new dialog is assigned here after dismissDialog closes
     * the old one.
     */
    private var dialog: AlertDialog? = null
    /**
     * Kept so showToast can replace the last toast and onDestroyView can cancel it.
     */
    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback may get a null intent, and only a non-null one is launched.
        registerAuthCodeReceiver(requireContext(), authCodeReceiver) {
            it?.let(intentLauncher::launch)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver is not registered; the exception is swallowed
        // so onDestroy still finishes.
        try {
            requireContext().unregisterReceiver(authCodeReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        toast?.cancel()
        super.onDestroyView()
    }

    @Composable
    override fun SetComposeView() {
        viewModel?.let {
            SignUpScreen(it, navController(this, R.id.signUpFragment))
        }
    }

    /**
     * ViewModelProvider scoped to this fragment returns the same SignUpFragmentVM across
     * configuration changes, so this bundle of navigation arguments only takes effect when the
     * view model is first built.
     */
    override fun createViewModel(): FragmentViewModelCallbacks = ViewModelProvider(
        this,
        viewModelFactories.create(
            bundleOf(
                "phone_number" to navArgs.phoneNumber,
                "registration_way" to navArgs.registrationWay,
                "verification_type" to navArgs.verificationType,
                "digit_number" to navArgs.digitNumber,
                "call_id" to navArgs.callId,
            )
        )
    ).get(SignUpFragmentVM::class.java)

    override fun onResume() {
        super.onResume()

        // The lookup is skipped once an invite code is set; until then it runs again on every
        // resume.
        val inviteCode = viewModel?.inviteCode?.value
        if (inviteCode == null) {
            val receiver = InviteCodeReceiver(requireContext())
            val data = activity?.intent?.dataString
            // Clearing the intent's data after use stops a later onResume from reading the same
            // link again.
            val receiveInviteCode: (String) -> Unit = {
                viewModel?.uiEvents?.value = SignUpUiEvent.InviteCode(it)
                activity?.intent?.data = null
            }
            // For a data string ending in "/i/AB12cd", group 1 is "AB12cd"; matching stops at the
            // first non-alphanumeric character, so "/i/AB12?x=1" gives "AB12".
            val result = if (!data.isNullOrBlank()) Regex("/i/([a-zA-Z0-9]+)").find(data) else null
            val code = result?.groupValues?.get(1)
            // The store referral is asked only when the link carries no code.
            if (code.isNullOrBlank()) {
                receiver.receiveInviteCodeFromPlayMarket(receiveInviteCode)
            } else {
                receiveInviteCode(code)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deepLink = viewModel?.deepLink
        if (deepLink != null) {
            // The raw link must be assigned before handleDeepLink runs, because that call reads it
            // from the view model.
            deepLink.value = activity?.intent?.dataString
            // A table link that opened the app picks the shop's city.
            viewModel?.handleDeepLink()
        }

        // A city picked on another screen comes back under "city" in this entry's saved state; the
        // id is sent as an event and the name is shown.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<City>("city")
            ?.observe(viewLifecycleOwner) {
                viewModel?.uiEvents?.value = SignUpUiEvent.City(it.id)
                viewModel?.cityName?.value = it.name
            }

        viewModel?.let { vm ->
            vm.uiState.asLiveData(vm.viewModelCoroutineScope).observe(viewLifecycleOwner) {
                when (it) {
                    is UiState.IDLE -> dismissDialog()
                    is UiState.Loading -> {
                        // Dismissing first keeps just one loading dialog on screen.
                        dismissDialog()
                        dialog = requireContext().showLoadingDialog()
                    }
                    is UiState.Success -> when (it.data) {
                        is SignUiState.SmsSent -> {
                            // The three call-based verification types show the call alert; any
                            // other type, null included, shows the password-sent alert.
                            val message = if (listOf(
                                    VerificationTypeEnum.CALL_LAST_NUMBER,
                                    VerificationTypeEnum.CALL_VOICE_CODE,
                                    VerificationTypeEnum.CALL_PRESS_NUMBER
                                ).contains(viewModel?.verificationType)
                            ) getString(R.string.AUTH_CALL_ALERT) else getString(R.string.PASSWORD_SENT_ALERT)
                            toast = showToast(toast, requireContext(), message)
                        }
                        is SignUpUiState.SignedUp -> {
                            // Success does not navigate here; the sync worker's result decides
                            // what happens next.
                            observeWorker()
                        }
                        is SignUpUiState.SignUpByLoyaltyCard -> {
                            // All current form values are passed on so the loyalty-card screen
                            // goes on with the same data; unset fields go as null.
                            findNavController().navigate(
                                SignUpFragmentDirections.actionSignUpFragmentToSignUpByLoyaltyCardFragment(
                                    User(
                                        phoneNumber = viewModel?.phoneNumber?.value,
                                        smsCode = viewModel?.smsCode?.value,
                                        callId = viewModel?.callId?.value,
                                        cityID = viewModel?.cityId?.value,
                                        name = viewModel?.name?.value,
                                        email = viewModel?.email?.value,
                                        inviteCode = viewModel?.inviteCode?.value,
                                    )
                                )
                            )
                        }
                    }
                    is UiState.Failure -> {
                        dismissDialog()
                        val message = it.text(requireContext())
                        // Errors are told apart by message text: a wrong code resets entry, shows
                        // a toast and logs analytics; the call-id and identification errors show a
                        // toast; anything else opens a dialog titled by apiExceptionTitle.
                        when (it.error?.message) {
                            "WRONG_PASSWORD" -> {
                                viewModel?.resetCode?.value = true
                                toast = showToast(toast, requireContext(), context?.getString(R.string.WRONG_CODE))
                                viewModel?.analytics?.logWrongCode()
                            }
                            "WRONG_CALL_ID" -> {
                                toast = showToast(toast, requireContext(), message)
                            }
                            "IDENTIFICATION_FAILED" -> {
                                toast = showToast(toast, requireContext(), message)
                            }
                            else -> {
                                requireContext().showMaterialDialog(
                                    title = apiExceptionTitle(requireContext(), it.error?.message),
                                    message = message,
                                    positiveText = context?.resources?.getString(R.string.CLOSE),
                                    neutralCallback = { dialog -> dialog.dismiss() },
                                )
                            }
                        }
                    }
                }
            }
        }
        requireActivity().requestAuthCode()
    }

    private fun observeWorker() {
        // Each call queues a new worker and adds a new observer, so the Refresh button's retry
        // starts fresh work.
        val workId = ConsumerSyncWorker.enqueue(context)
        requireContext().workInfoLiveData(workId).observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Every finished state closes the loading dialog before the branches below run.
            if (it.state.isFinished) {
                dismissDialog()
            }

            when {
                // Only RUNNING shows the loading dialog; states such as ENQUEUED leave the screen
                // as it is.
                it.state == WorkInfo.State.RUNNING -> {
                    dismissDialog()
                    dialog = requireContext().showLoadingDialog()
                }
                it.isSucceeded -> {
                    // finishAffinity closes this task's activities before MainActivity starts, so
                    // Back cannot return to sign-up.
                    activity?.finishAffinity()
                    val intent =
                        context?.let { context -> Intent().setClass(context, MainActivity::class.java) }
                    val dataString = activity?.intent?.dataString
                    val bundle = bundleOf().apply {
                        putAll(activity?.intent?.extras ?: bundleOf())
                        // The launch link goes along as "data_string" only when it contains
                        // "shops"; the intent's extras are always copied.
                        if (dataString?.contains("shops") == true) {
                            putString("data_string", dataString)
                        }
                    }
                    intent?.putExtras(bundle)
                    if (intent != null) {
                        startActivity(intent)
                    }
                }
                it.isFailed -> {
                    // A failure without a message shows nothing.
                    it.failureMessage?.let { message ->
                        dismissDialog()
                        val close = getString(R.string.CLOSE)
                        val refresh = getString(R.string.REFRESH)
                        // Stored in dialog so a later dismissDialog can close it.
                        dialog = requireContext().showMaterialDialog(
                            message = message,
                            positiveText = refresh,
                            negativeText = close,
                            negativeCallback = { dialog -> dialog.dismiss() },
                            positiveCallback = {
                                observeWorker()
                            })
                    }
                }
            }
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }
}
