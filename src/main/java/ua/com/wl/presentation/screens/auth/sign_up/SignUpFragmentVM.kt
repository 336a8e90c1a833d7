/*
 * ViewModel for the sign-up screen. It turns field and SMS events from the screen into its
 * LiveData fields, and it can preselect a city from a table deep link. It checks the card status
 * for the phone and code, then signs up and saves the profile. The event collector and SMS timer
 * start on the first onStart. The city, phone and code must be filled before cardsStatus or signUp
 * runs. Results reach the screen through uiState: a loyalty-card prompt, SignedUp, or an error.
 */
package ua.com.wl.presentation.screens.auth.sign_up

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
import ua.com.wl.core.extensions.hideLoading
import ua.com.wl.core.extensions.lifecycle.requireValue
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.core.extensions.postError
import ua.com.wl.core.extensions.postIdle
import ua.com.wl.core.extensions.postState
import ua.com.wl.core.extensions.showLoading
import ua.com.wl.data.properties.AppBuildConfig
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.requests.auth.CardsStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.signUpRequest
import ua.com.wl.dlp.data.api.requests.consumer.profile.profileRequest
import ua.com.wl.dlp.data.api.responses.embedded.auth.CardsStatusEnum
import ua.com.wl.dlp.data.api.responses.embedded.auth.RegistrationWayEnum
import ua.com.wl.dlp.data.api.responses.embedded.auth.VerificationTypeEnum
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.utils.DeepLinksUtil
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM
import ua.com.wl.utils.NetworkStatusTracker
import ua.com.wl.utils.ioDispatcher

/**
 * The bundle supplies the registration way and the code length, and the base class builds on the
 * same bundle.
 */
class SignUpFragmentVM @AssistedInject constructor(
    @Assisted bundle: Bundle,
    application: Application,
    configurator: Configurator,
    val consumerInteractor: ConsumerInteractor,
    authInteractor: AuthInteractor,
    val shopsInteractor: ShopsInteractor,
    analytics: Analytics,
    val appBuildConfig: AppBuildConfig,
    val businessDataStore: BusinessDataStore,
    networkStatusTracker: NetworkStatusTracker
) : BaseSignFragmentVM(bundle, application, analytics, configurator, authInteractor) {

    /**
     * Creates the ViewModel with the bundle as its only assisted argument, while Dagger supplies
     * the other constructor parameters.
     */
    @AssistedFactory
    interface Factory : ExtraAssistedStatelessViewModelFactory<SignUpFragmentVM>

    /** Set by the screen when the code was wrong: the code field is cleared, then this is reset. */
    val resetCode: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Call-press-number verification has no typed code: the call id stands in as the password. */
    private val usePassword: Boolean get() = isCallPressNumber
    /**
     * Read only when usePassword is true, so callId must hold a value by the time cardsStatus or
     * signUp runs in call-press-number mode.
     */
    private val password: MutableLiveData<String> get() = callId

    /**
     * Eagerly starts collecting at once in viewModelScope and reports false until the tracker
     * emits its first status.
     */
    val networkStatus: StateFlow<Boolean> =
        networkStatusTracker.networkStatus.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * StateFlow drops a value equal to the current one, so the same event sent twice in a row may
     * reach the collector only once.
     */
    val uiEvents: MutableStateFlow<UiEvent> = MutableStateFlow(UiEvent.NONE)
    /**
     * handleDeepLink parses whatever this holds when it runs, so the link must be set first; a
     * null or unparsable link does nothing.
     */
    val deepLink: MutableLiveData<String?> = MutableLiveData()

    val cityName: MutableStateFlow<String> = MutableStateFlow("")
    val cityId: MutableLiveData<Long> = MutableLiveData()
    val smsCode: MutableLiveData<String> = MutableLiveData("")
    val name: MutableLiveData<String> = MutableLiveData()
    val email: MutableLiveData<String?> = MutableLiveData()
    val inviteCode: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Taken from the bundle key registration_way, or SIMPLE when the key is missing.
     */
    val registrationWay: RegistrationWayEnum
    val callVoiceCode: Boolean

    /**
     * Bundle.getInt gives 0 when the key is missing; the SMS parser then treats it as 1.
     */
    val digitNumber: Int

    /** The e-mail field is offered only when the setting turns it on (off by default). */
    val showEmailField: Boolean get() = configurator.getBoolean("DLP_AUTH_SHOW_EMAIL_FIELD", false)

    /**
     * Set after the first onStart, so later onStart calls skip the timer and the collector.
     */
    private var loaded: Boolean = false

    init {
        val wayName = bundle.getString("registration_way") ?: RegistrationWayEnum.SIMPLE.value
        // valueOf matches the enum constant name, not its value property, and throws on any other
        // string.
        registrationWay = RegistrationWayEnum.valueOf(wayName)
        // signUp reads this to decide whether to log the call-code analytics.
        callVoiceCode = verificationType == VerificationTypeEnum.CALL_VOICE_CODE
        digitNumber = bundle.getInt("digit_number")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // The timer starts and the events are collected only on the first onStart, so coming
        // back to the foreground does not restart the SMS countdown or collect them twice.
        if (!loaded) {
            startSmsTimer()
            collectUiEvents()

            loaded = true
        }
    }

    /**
     * The collector runs as long as viewModelScope lives. Because uiEvents is a StateFlow, an
     * event set before the first onStart, such as a deep-link City, is still delivered once
     * collection begins.
     */
    private fun collectUiEvents() {
        viewModelScope.launch {
            uiEvents.collect {
                // With digitNumber 4 and the message "Code 123456, valid 5 min", the regex finds
                // "1234", the first four digits in a row. If no run of that many digits exists,
                // smsCode is left unchanged.
                when(it) {
                    // The consented SMS: its first run of digitNumber digits is the code.
                    is SignUpUiEvent.SmsMessageReceived ->
                        Regex("\\d{${digitNumber.coerceAtLeast(1)}}").find(it.message)?.let { code -> smsCode.updateValue(code.value) }
                    is SignUpUiEvent.City -> cityId.updateValue(it.value)
                    is SignUpUiEvent.SmsCode -> smsCode.updateValue(it.value)
                    is SignUpUiEvent.Name -> name.updateValue(it.value)
                    is SignUpUiEvent.Email -> email.updateValue(it.value)
                    is SignUpUiEvent.InviteCode -> {
                        // Every InviteCode event upserts the welcome story again when the setting
                        // is on, which is the default.
                        inviteCode.updateValue(it.value)

                        val applicationWelcomeShowed =
                            configurator.getBoolean("DLP_SHOW_WELCOME_TO_APP_STORY", true)

                        if (applicationWelcomeShowed) {
                            upsertWelcomeToAppStory()
                        }
                    }
                }
            }
        }
    }

    private fun upsertWelcomeToAppStory() {
        // The upsert runs on the IO dispatcher without waiting for a result, and its outcome is
        // not checked.
        viewModelScope.launch(ioDispatcher) {
            consumerInteractor.upsertWelcomeToAppStory()
        }
    }

    /**
     * Loads the shop named in the table code, then fetches up to 128 cities from the remote
     * source. Only a city whose id matches the shop's city is used. If no match is found or any
     * step fails, cityId and cityName stay unchanged.
     */
    override fun handleDeepLink() {
        viewModelScope.launch {
            DeepLinksUtil.parseTableCode(deepLink.value)?.let { shopQueryParameters ->

                val shopResult = withContext(ioDispatcher) {
                    shopsInteractor.getShopDetail(shopQueryParameters.shopId, null)
                }

                shopResult.onSuccessSuspend { shop ->
                    val shopCityDto = shop?.city
                    val shopCityId = shopCityDto?.id

                    val citiesResult = withContext(ioDispatcher) { shopsInteractor.loadCities(pageSize = 128, isLocal = false) }

                    citiesResult.onSuccessSuspend { cities ->

                        val city = cities?.items?.firstOrNull { city ->
                            shopCityId != null && city.id == shopCityId
                        }

                        city?.let {
                            // The city id goes through the event collector into cityId, while the
                            // display name is written directly.
                            uiEvents.value = SignUpUiEvent.City(it.id)
                            cityName.value = it.name
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks how many cards the phone has before registering. Exactly one card leads straight into
     * signUp. Any other status, including a null response, asks the screen for the loyalty-card
     * flow. Errors are posted to uiState.
     */
    fun cardsStatus() {
        viewModelScope.launch {
            uiState.showLoading()

            withContext(ioDispatcher) {
                val builder = CardsStatusRequest.Builder()
                builder.phone = phoneNumber.requireValue()
                // Only one secret is sent: the call id in call-press-number mode, otherwise the
                // trimmed SMS code.
                if (usePassword) {
                    builder.password = password.requireValue()
                } else {
                    builder.smsCode = smsCode.requireValue().trim()
                }
                val request = CardsStatusRequest(builder.phone, builder.smsCode, builder.password)

                authInteractor.fetchCardsStatus(request)
            }
                .onLoading { uiState.hideLoading() }
                .onSuccess { response ->
                    if (response?.status == CardsStatusEnum.ONE_CARD) {
                        // signUp already launches its own coroutine, so this outer launch only
                        // calls it.
                        viewModelScope.launch { signUp() }
                    } else {
                        uiState.postState(SignUpUiState.SignUpByLoyaltyCard)
                    }
                }
                .onError { error -> uiState.postError(error) }
                .onLoading { uiState.postIdle() }
        }
    }

    /**
     * Registers with the city, phone and code or password, plus the invite code only when one is
     * set. On success it logs analytics and continues with updateProfile.
     */
    fun signUp() {
        viewModelScope.launch {
            uiState.showLoading()

            withContext(ioDispatcher) {
                val request = signUpRequest {
                    cityId = this@SignUpFragmentVM.cityId.requireValue()
                    phone = this@SignUpFragmentVM.phoneNumber.requireValue()
                    if (usePassword) {
                        password = this@SignUpFragmentVM.password.requireValue()
                    } else {
                        smsCode = this@SignUpFragmentVM.smsCode.requireValue().trim()
                    }
                    this@SignUpFragmentVM.inviteCode.value?.let { code ->
                        inviteCode = code
                    }
                }

                authInteractor.signUp(request, appBuildConfig.applicationId)
            }
                .onSuccess {
                    // Call-voice sign-ups log one of two extra events, depending on whether the
                    // code was requested again. logSignUp follows for every successful sign-up.
                    if (callVoiceCode) {
                        if (!isCodeRequested) {
                            analytics.logSignUpByCallCode()
                        } else {
                            analytics.logSignUpByResentCallCode()
                        }
                    }
                    analytics.logSignUp()
                    viewModelScope.launch { updateProfile() }
                }
                .onError { error -> uiState.postError(error) }
                .onLoading { uiState.postIdle() }
        }
    }

    /**
     * Saves the name and the card number, and the e-mail only when the field is shown, with text
     * values trimmed. A blank name stays an empty string, while a missing one is sent as null.
     */
    suspend fun updateProfile() {
        withContext(ioDispatcher) {
            val email = if(showEmailField) this@SignUpFragmentVM.email.value?.trim() else null
            // The card number is read here, after signUp has succeeded, rather than when the
            // screen opens.
            val cardNumber = businessDataStore.current().cardNumber

            val request = profileRequest {
                this.cardNumber = cardNumber
                this.name = this@SignUpFragmentVM.name.value?.trim()
                this.email = email
            }

            consumerInteractor.saveProfile(request)

        }
            .onLoading { uiState.hideLoading() }
            .onSuccess { uiState.postState(SignUpUiState.SignedUp) }
            .onError { error -> uiState.postError(error) }
            .onLoading { uiState.postIdle() }
    }
}
