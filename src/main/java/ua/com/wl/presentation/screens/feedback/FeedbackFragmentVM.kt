/*
 * Backs a feedback screen by holding email, phone and message in LiveData fields and sending them
 * through the consumer interactor, with progress reported on uiState. onCreate fills the fields
 * from events on uiEvents and from the consumer's notification data, so it must run before either
 * has an effect.
 */
package ua.com.wl.presentation.screens.feedback

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.requireValue
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.core.extensions.setCompleted
import ua.com.wl.core.extensions.setError
import ua.com.wl.core.extensions.setFinished
import ua.com.wl.core.extensions.setSuccess
import ua.com.wl.data.properties.AppBuildConfig
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.utils.Validator
import ua.com.wl.utils.ioDispatcher

class FeedbackFragmentVM(application: Application,
                         val validator: Validator,
                         val consumerInteractor: ConsumerInteractor,
                         val appBuildConfig: AppBuildConfig) :
        StatelessFragmentViewModel(application) {

    /**
     * As a StateFlow, this drops an event equal to the current value.
     */
    val uiEvents: MutableStateFlow<UiEvent> = MutableStateFlow(UiEvent.NONE)
    val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.NONE)

    val email: MutableLiveData<String> = MutableLiveData()
    val phone: MutableLiveData<String> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()

    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch {
            uiEvents.collect {
                // Events matching none of the three FeedbackUiEvent kinds, such as UiEvent.NONE,
                // are ignored.
                when (it) {
                    is FeedbackUiEvent.Email -> email.updateValue(it.value)
                    is FeedbackUiEvent.Phone -> phone.updateValue(it.value)
                    is FeedbackUiEvent.Message -> message.updateValue(it.value)
                }
            }
        }
        viewModelScope.launch(ioDispatcher) {
            // A null notification value clears email and phone to empty strings, overwriting any
            // typed text.
            consumerInteractor.observeNotifications().collectLatest {
                email.updateValue(it?.email ?: "")
                phone.updateValue(it?.phone ?: "")
            }
        }
    }

    suspend fun sendFeedback() {
        // Loading is set before the switch to the IO dispatcher, so it is shown while the request
        // runs.
        uiState.value = UiState.Loading(false)
        withContext(ioDispatcher) {
            // Email and phone are passed through as null when unset, but message must be set for
            // requireValue; all three are trimmed.
            consumerInteractor.sendFeedback(email.value?.trim(), phone.value?.trim(), message.requireValue().trim(),
                    appBuildConfig.version)
        }.onComplete {
            uiState.setCompleted()
        }.onSuccess {
            uiState.setSuccess(null)
        }.onError {
            uiState.setError(it)
        }.onComplete {
            uiState.setFinished()
        }
    }
}
