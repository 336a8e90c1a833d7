/*
 * Drives the code-entry step of sign-in. On first start it runs the SMS timer and copies codes
 * arriving as SignInUiEvent.SmsCode on uiEvents into smsCode. signIn reads the stored profile and
 * the business privacy-policy data, then sends the phone number with either a call id or the
 * trimmed SMS code. On success it either saves a newer policy version through updateProfile before
 * emitting SignedIn, or emits SignedIn directly, and both paths log the same analytics.
 * handleDeepLink separately sets the profile's city from the shop a parsed deep link points to.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.analytics.Analytics
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.core.extensions.android.deviceInfo
import ua.com.wl.core.extensions.hideLoading
import ua.com.wl.core.extensions.lifecycle.requireValue
import ua.com.wl.core.extensions.lifecycle.update
import ua.com.wl.core.extensions.resetLoading
import ua.com.wl.core.extensions.showError
import ua.com.wl.core.extensions.showLoading
import ua.com.wl.core.extensions.toVersionNumber
import ua.com.wl.core.extensions.updateState
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.api.requests.consumer.profile.profileRequest
import ua.com.wl.dlp.data.api.responses.embedded.auth.VerificationTypeEnum
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.utils.DeepLinksUtil
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM
import ua.com.wl.utils.NetworkStatusTracker
import ua.com.wl.utils.ioDispatcher

class SignInFragmentVM @AssistedInject constructor(
  @Assisted savedStateHandleBundle: Bundle,
  application: Application,
  configurator: Configurator,
  private val shopsInteractor: ShopsInteractor,
  authInteractor: AuthInteractor,
  private val consumerInteractor: ConsumerInteractor,
  analytics: Analytics,
  private val businessDataStore: BusinessDataStore,
  networkStatusTracker: NetworkStatusTracker
) : BaseSignFragmentVM(
  savedStateHandleBundle,
  application,
  analytics,
  configurator,
  authInteractor
) {
  private var isStarted = false

  val resetCode = MutableStateFlow(true)
  /**
   * Eagerly starts collecting the tracker at once in viewModelScope, so the value is false only
   * until the tracker's first emission.
   */
  val networkStatus: StateFlow<Boolean> = networkStatusTracker.status.stateIn(viewModelScope, SharingStarted.Eagerly, false)
  val deepLink = MutableLiveData<String>()

  val uiEvents: MutableStateFlow<UiEvent> = MutableStateFlow(UiEvent.NONE)
  val smsCode = MutableLiveData("")

  /**
   * Evaluated once at construction from the base class's verificationType, so a later change to
   * that value is not reflected here.
   */
  val isCallVoiceCode = verificationType == VerificationTypeEnum.CALL_VOICE_CODE
  /**
   * Bundle.getInt yields 0 when the "digit_number" key is absent.
   */
  val digitCount = savedStateHandleBundle.getInt("digit_number")

  @AssistedFactory
  interface Factory : ExtraAssistedStatelessViewModelFactory<SignInFragmentVM>

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)

    // onStart runs again each time the screen returns to the foreground, so this flag keeps the
    // SMS timer from restarting, and the events from being collected twice, for the same view model.
    if (!isStarted) {
      startSmsTimer()
      isStarted = true

      viewModelScope.launch {
        uiEvents.collect { event ->
          if (event is SignInUiEvent.SmsCode) {
            smsCode.update(event.code)
          }
        }
      }
    }
  }

  override fun handleDeepLink() {
    viewModelScope.launch {
      // The parse result may be null, and the shop lookup only runs when it carries a non-null id.
      val linkData = DeepLinksUtil.parse(deepLink.value)
      if (linkData?.id != null) {
        val result = withContext(ioDispatcher) {
          shopsInteractor.getShopDetail(linkData.id, null)
        }
        // Only success is handled: a failed shop lookup is ignored, and the saveProfile result is
        // not checked.
        result.onSuccessSuspend { shop ->
          consumerInteractor.saveProfile(
            profileRequest {
              cityId = shop.city.id
            }
          )
        }
      }
    }
  }

  private suspend fun fetchProfile(): Profile? = consumerInteractor.fetchProfileData().value

  fun signIn() {
    viewModelScope.launch {
      // The profile and business data are read before showLoading, so the loading state appears
      // only once these reads finish.
      val profile = fetchProfile()
      // Stays null when no profile is returned, and that null is what gets compared against the
      // business version below.
      val agreedPrivacyPolicyVersion = profile?.policyVersion
      val privacyPolicyVersion = businessDataStore.businessData().privacyPolicyVersion
      val privacyPolicyLink = businessDataStore.businessData().privacyPolicyLink
      uiState.showLoading()
      val result = withContext(ioDispatcher) {
        // The builder only collects the fields, and its phone, smsCode and callId are then passed
        // to the SignInRequest constructor; whichever of smsCode or callId is not set keeps the
        // builder's default.
        val requestBuilder = SignInRequest.Builder()
        requestBuilder.apply {
          phone = phoneNumber.requireValue()
          if (isCallPressNumber) {
            // The this@SignInFragmentVM qualifier is needed because the builder's own callId and
            // smsCode properties shadow the view model's inside apply.
            callId = this@SignInFragmentVM.callId.requireValue()
          } else {
            // requireValue is applied to the LiveData, and trim strips spaces around the pasted or
            // typed code before sending.
            smsCode = this@SignInFragmentVM.smsCode.requireValue().trim()
          }
        }
        authInteractor.signIn(
          SignInRequest(requestBuilder.phone, requestBuilder.smsCode, requestBuilder.callId),
          application.deviceInfo()
        )
      }
      result
        .onLoading {
          uiState.hideLoading()
        }
        .onSuccess {
          analytics.logSignIn()
          // When either business field is null or empty, the version check is skipped and sign-in
          // completes directly; otherwise the profile is updated only when the business version
          // converts to a higher number than the agreed one.
          if (!privacyPolicyVersion.isNullOrEmpty() && !privacyPolicyLink.isNullOrEmpty() &&
              privacyPolicyVersion.toVersionNumber() > agreedPrivacyPolicyVersion.toVersionNumber()
          ) {
            updateProfile(privacyPolicyVersion)
          }
          else {
            // Analytics are logged only for voice-code verification: logSmsSent when
            // isCodeRequested is false, logCallSent when it is true.
            if (isCallVoiceCode) {
              if (!isCodeRequested) {
                analytics.logSmsSent()
              } else {
                analytics.logCallSent()
              }
            }
            uiState.updateState(SignInUiState.SignedIn)
          }
        }
        .onError {
          uiState.showError(it)
        }
        .onLoading {
          uiState.resetLoading()
        }
    }
  }

  /**
   * Sign-in is reported as complete only after the new policy version is saved; if saving fails,
   * the error is shown and SignedIn is never emitted.
   */
  private fun updateProfile(privacyPolicyVersion: String) {
    viewModelScope.launch {
      val result = withContext(ioDispatcher) {
        val request = profileRequest {
          policyVersion = privacyPolicyVersion
        }
        consumerInteractor.saveProfile(request)
      }
      result
        .onLoading {
          uiState.hideLoading()
        }
        .onSuccess {
          if (isCallVoiceCode) {
            if (!isCodeRequested) {
              analytics.logSmsSent()
            } else {
              analytics.logCallSent()
            }
          }
          uiState.updateState(SignInUiState.SignedIn)
        }
        .onError {
          uiState.showError(it)
        }
        .onLoading {
          uiState.resetLoading()
        }
    }
  }
}
