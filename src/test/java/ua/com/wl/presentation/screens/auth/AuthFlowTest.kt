/*
 * Drives AuthActivity under Robolectric against the stub app. Each test enters a phone through the
 * phone screen's view model and waits for the sign-in or sign-up screen that the server's answer
 * leads to. It then sets that screen's fields through its uiEvents, triggers the request and waits
 * until MainActivity is started. Results are read from the auth token in the app's preferences and
 * from the accounts the stub server keeps.
 */
package ua.com.wl.presentation.screens.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import io.uployal.galickasvigina.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Account
import ua.com.wl.dlp.data.api.ApiFactory
import ua.com.wl.dlp.data.api.AuthApiV2
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.signUpRequest
import ua.com.wl.presentation.screens.auth.city_selector.AuthCitySelectorFragment
import ua.com.wl.presentation.screens.auth.city_selector.AuthCitySelectorFragmentVM
import ua.com.wl.presentation.screens.auth.phone.AuthPhoneFragment
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment
import ua.com.wl.presentation.screens.auth.sign_in.SignInUiEvent
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment
import ua.com.wl.presentation.screens.auth.sign_up.SignUpUiEvent
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.BarcodeScannerActivity
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.awaitScreen

/** The auth screens from the phone entry on, driven through their view models, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {

    /**
     * A new StubbedApp for each test, as JUnit makes a new instance per test method; tearDown
     * stops it.
     */
    private val stub = StubbedApp()
    /**
     * A getter, so each read sees the token stored at that moment; null means no session is
     * stored.
     */
    private val token get() = stub.app.component.preferences().preferences.getString("auth_token", null)

    @After
    fun tearDown() = stub.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** An account made on the server only; the app stays signed out. */
    private fun register(phone: String): Account = runBlocking {
        // A separate API client aimed at the stub server. confirmCode runs first so the server
        // issues a code, which lastCode then reads for the sign-up request.
        val api = ApiFactory(stub.server.url).create(AuthApiV2::class.java)
        api.confirmCode(CodeRequest(phone))
        api.signUp(signUpRequest { cityId = 1; this.phone = phone; smsCode = stub.server.lastCode(phone) }, "other")
        stub.server.state.account(phone)!!
    }

    private inner class Auth(phone: String, destination: Int, link: String? = null) {
        /**
         * A null link leaves the intent without data; otherwise the link is parsed as the intent's
         * data URI.
         */
        val activity = Robolectric.buildActivity(AuthActivity::class.java, Intent().setData(link?.let(Uri::parse))).setup().get()
        private val host get() = activity.supportFragmentManager.findFragmentById(R.id.auth_host_fragment) as NavHostFragment
        val nav get() = host.navController
        val screen get() = host.childFragmentManager.primaryNavigationFragment

        /**
         * The destination tells which way the server sent the phone: the tests expect
         * signInFragment for a registered account and signUpFragment for a new one.
         */
        init {
            (screen as AuthPhoneFragment).viewModel!!.apply { this.phone.value = phone }.authenticate()
            awaitScreen { nav.currentDestination?.id == destination }
            idle()
        }

        /**
         * Peeks at the started intent without consuming it, so awaitScreen can poll this again and
         * again.
         */
        fun startedMain() = shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
    }

    @Test
    fun signsInWithTheCodeTheServerSentAcceptsTheNewPolicyAndOpensTheMainScreen() {
        val phone = "+380501110001"
        // Back after signing out: the last session stored the business settings, policy version 2 among them.
        stub.signUp(phone, currentShop = false)
        runBlocking { stub.app.component.authInteractor().signOut() }
        val auth = Auth(phone, R.id.signInFragment)
        val vm = (auth.screen as SignInFragment).viewModel!!
        // Each event is followed by idle() so the view model has applied it before signIn reads
        // the code.
        vm.uiEvents.value = SignInUiEvent.SmsCode(stub.server.lastCode(phone)!!)
        idle()
        vm.signIn()
        awaitScreen { auth.startedMain() }
        assertNotNull(token)
        // The server records policy version 2 for the account, so signing in accepted the newer
        // policy.
        assertEquals("2", stub.server.state.account(phone)!!.policyVersion)
    }

    @Test
    fun aWrongCodeIsToldAndClearedAndKeepsTheScreen() {
        val phone = "+380501110002"
        register(phone)
        val auth = Auth(phone, R.id.signInFragment)
        val vm = (auth.screen as SignInFragment).viewModel!!
        // A code that differs from the issued one: 1111 if the server sent 0000, else 0000.
        vm.uiEvents.value = SignInUiEvent.SmsCode(if (stub.server.lastCode(phone) == "0000") "1111" else "0000")
        idle()
        vm.signIn()
        // Both the wrong-code toast and the cleared code field must show before the checks run.
        awaitScreen { ShadowToast.getTextOfLatestToast() == auth.activity.getString(R.string.WRONG_CODE) && vm.smsCode.value == "" }
        assertEquals(R.id.signInFragment, auth.nav.currentDestination?.id)
        assertFalse(auth.startedMain())
        assertNull(token)
    }

    @Test
    fun signsUpANewPhoneWithTheInviteOfTheOpeningLink() {
        val inviter = register("+380501110003")
        val phone = "+380501110004" // one loyalty card issued (seed.json): signs up straight from the form
        // The link's last path segment is the inviter's card number, which the form should take as
        // its invite code.
        val auth = Auth(phone, R.id.signUpFragment, "https://app.example/i/${inviter.cardNumber}")
        val vm = (auth.screen as SignUpFragment).viewModel!!
        assertEquals(inviter.cardNumber, vm.inviteCode.value)

        auth.nav.navigate(R.id.action_signUpFragment_to_authCitySelectorFragment)
        idle()
        val selector = auth.screen as AuthCitySelectorFragment
        // The same view model instance the fragment holds, as the provider returns the one already
        // stored for that owner.
        val cities = ViewModelProvider(selector, stub.app.component.viewModelFactory())[AuthCitySelectorFragmentVM::class.java].cities
        awaitScreen { cities.value != null }
        // Picking a city should return to the sign-up form with cityId set to 1, which the next
        // wait checks.
        selector.pick(cities.value!!.first { it.id == 1L })
        awaitScreen { auth.nav.currentDestination?.id == R.id.signUpFragment && vm.cityId.value == 1L }

        vm.uiEvents.value = SignUpUiEvent.SmsCode(stub.server.lastCode(phone)!!)
        idle()
        vm.uiEvents.value = SignUpUiEvent.Name("Olena")
        idle()
        // With the code and name set, this leads on to MainActivity without a card step.
        vm.cardsStatus()
        awaitScreen { auth.startedMain() }

        val account = stub.server.state.account(phone)!!
        assertEquals("Olena" to 1L, account.name to account.cityId)
        assertEquals(inviter.id, account.inviterId)
        assertNotNull(token)
    }

    @Test
    fun aPhoneWithoutACardGoesOnToTheCardStepAndSignsUpWithTheScannedCard() {
        val phone = "+380501110005"
        val auth = Auth(phone, R.id.signUpFragment)
        val vm = (auth.screen as SignUpFragment).viewModel!!
        vm.uiEvents.value = SignUpUiEvent.City(1)
        idle()
        vm.uiEvents.value = SignUpUiEvent.SmsCode(stub.server.lastCode(phone)!!)
        idle()
        vm.cardsStatus()
        // For this phone the flow stops at the card step instead of opening MainActivity.
        awaitScreen { auth.nav.currentDestination?.id == R.id.signUpByLoyaltyCardFragment }

        val card = auth.screen!!.requireView()
        card.findViewById<View>(R.id.scan_card_button)!!.performClick()
        idle()
        // Takes the scanner launch the button made, then answers it with RESULT_OK and a card
        // number, as if one had been scanned.
        val scan = shadowOf(auth.activity).nextStartedActivityForResult
        shadowOf(auth.activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(BarcodeScannerActivity.EXTRA_CARD_NUMBER, "4820009990001"))
        idle()
        card.findViewById<View>(R.id.continue_button)!!.performClick()
        awaitScreen { auth.startedMain() }
        assertEquals("4820009990001", stub.server.state.account(phone)!!.loyaltyCard)
    }
}
