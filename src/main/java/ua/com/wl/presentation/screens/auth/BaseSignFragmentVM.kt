/*
 * View model behind the phone-code sign screens: it reads the phone number, call id and
 * verification type from the argument bundle, requests a confirmation code and runs the resend
 * countdown. requestCode sends the code request through authInteractor on the IO dispatcher; on
 * success it stores the returned call id, starts the timer and sets SmsSent. For call-press-number
 * verification, onStart starts a poll that fetches the identification status until it is
 * confirmed. codeSent links the two paths: a failed status fetch clears it and halts polling, and
 * a code response that carries a call id sets it again.
 */
package ua.com.wl.presentation.screens.auth

import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import ua.com.wl.analytics.Analytics
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.resetState
import ua.com.wl.core.extensions.setError
import ua.com.wl.core.extensions.setState
import ua.com.wl.core.extensions.lifecycle.assignValue
import ua.com.wl.core.extensions.lifecycle.liveDataValue
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.identificationStatusRequest
import ua.com.wl.dlp.data.api.responses.embedded.auth.VerificationTypeEnum
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.utils.ioDispatcher

open class BaseSignFragmentVM(
    bundle: Bundle,
    application: Application,
    val analytics: Analytics,
    protected val configurator: Configurator,
    protected val authInteractor: AuthInteractor,
) : StatelessFragmentViewModel(application) {

    companion object {
        internal const val ARG_PHONE_NUMBER = "phone_number"
        internal const val ARG_CALL_ID = "call_id"
        private const val ARG_VERIFICATION_TYPE = "verification_type"
    }

    internal var isCodeRequested = false

    /**
     * valueOf matches constant names and throws IllegalArgumentException for any other string, so
     * a bad argument fails construction.
     */
    internal val verificationType = VerificationTypeEnum.valueOf(
        bundle.getString(ARG_VERIFICATION_TYPE) ?: VerificationTypeEnum.SMS.value
    )
    internal val isCallPressNumber = verificationType == VerificationTypeEnum.CALL_PRESS_NUMBER

    /**
     * Stays false until a status response confirms; a null response also counts as false.
     */
    private val identificationConfirmed = MutableStateFlow(false)
    internal val identificationConfirmedFlow = identificationConfirmed.asStateFlow()

    val uiState = MutableStateFlow<UiState>(UiState.NONE)
    val canResendCode = MutableLiveData(true)
    val timerText = MutableLiveData<String>()

    internal val phoneNumber = MutableLiveData<String>()
    internal val callId = MutableLiveData<String>()
    /**
     * Starts true, so polling begins on the first start without waiting for a code request.
     */
    private val codeSent = MutableStateFlow(true)
    private var statusPolling: Job? = null

    init {
        phoneNumber.assignValue(bundle.getString(ARG_PHONE_NUMBER))
        callId.assignValue(bundle.getString(ARG_CALL_ID))
    }

    private suspend fun fetchIdentificationStatus() {
        withContext(ioDispatcher) {
            val request = identificationStatusRequest {
                phone = phoneNumber.liveDataValue
                callId = this@BaseSignFragmentVM.callId.liveDataValue
            }
            authInteractor.fetchIdentificationStatus(request)
        }.onSuccess { response ->
            identificationConfirmed.value = response?.isConfirmed ?: false
        }.onError { error ->
            codeSent.value = false
            uiState.setError(error)
        }.onComplete {
            uiState.resetState()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Only call-press-number verification polls for confirmation. Other types rely on the
        // entered code. A new start replaces the previous start's polling.
        if (verificationType == VerificationTypeEnum.CALL_PRESS_NUMBER) {
            statusPolling?.cancel()
            statusPolling = viewModelScope.launch {
                // The loop inside reads its captured value, not the live flow, so it ends only
                // when collectLatest cancels it on a new pair. For example, a confirmed fetch
                // emits (true, true), which cancels the running loop, and the new block skips the
                // while.
                combine(
                    codeSent,
                    identificationConfirmedFlow,
                ) { codeSent, identificationConfirmed -> codeSent to identificationConfirmed }
                    .distinctUntilChanged()
                    .collectLatest { (codeSent, identificationConfirmed) ->
                        if (!codeSent) return@collectLatest
                        // Poll every 3 seconds until a new emission cancels this loop
                        while (!identificationConfirmed) {
                            delay(3000)
                            fetchIdentificationStatus()
                        }
                    }
            }
        }
    }

    /**
     * Acts on the deep link the screen has handed over; nothing by default.
     */
    open fun handleDeepLink() {}

    internal fun requestCode() {
        viewModelScope.launch {
            // Blocks a resend while the countdown runs, since startSmsTimer sets this to false
            // until the timer finishes.
            if (canResendCode.value != true) return@launch

            withContext(ioDispatcher) {
                // Set before the request, so it stays true even if the request fails.
                isCodeRequested = true

                // The builder starts with an empty phone, and this block then fills it from
                // phoneNumber.
                val fillRequest: CodeRequest.Builder.() -> Unit = { phone = phoneNumber.liveDataValue }
                val builder = CodeRequest.Builder()
                builder.phone = ""
                builder.fillRequest()
                val request = CodeRequest(builder.phone)
                authInteractor.confirmCode(request)
            }.onSuccess { response ->
                response?.identificationWay?.callId?.let { callId.assignValue(it); codeSent.value = true }
                startSmsTimer()
                uiState.setState(SignUiState.SmsSent)
            }.onError { error ->
                uiState.setError(error)
            }.onComplete {
                uiState.resetState()
            }
        }
    }

    /**
     * With a 60-second timeout, ticks come about once a second with the remaining whole seconds.
     * onFinish then re-enables resend and shows the full timeout again.
     */
    internal fun startSmsTimer() {
        val timer = object: CountDownTimer(
            TimeUnit.SECONDS.toMillis(configurator.smsTimeoutSeconds()),
            TimeUnit.SECONDS.toMillis(1)
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59 999 ms shows as "59".
                timerText.assignValue((millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                canResendCode.assignValue(true)
                timerText.assignValue(configurator.smsTimeoutSeconds().toString())
            }
        }
        // Set before start so requestCode refuses at once, even before the first tick.
        canResendCode.assignValue(false)
        timer.start()
    }
}
