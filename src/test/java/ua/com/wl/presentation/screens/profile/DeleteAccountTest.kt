/*
 * Goes through both steps of deleting an account. It checks that the account is removed on the
 * server, that the activity finishes and hands over to AuthActivity, and that the stored token is
 * cleared.
 */
package ua.com.wl.presentation.screens.profile

import io.uployal.galickasvigina.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.com.wl.dlp.domain.interactors.impl.AuthInteractorImpl
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.nav
import ua.com.wl.presentation.screens.openMain
import ua.com.wl.presentation.screens.screen

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    @Test
    fun deletesTheProfileAndReturnsToTheAuthStart() {
        stub.signUp()
        // The main screen opens directly at the first deletion step.
        val main = openMain(R.id.deleteAccountFirstStep)
        main.screen.requireView().findViewById<android.view.View>(R.id.continue_button)!!.performClick()
        awaitScreen { main.nav.currentDestination?.id == R.id.deleteAccountSecondStep }
        // `main.screen` now refers to the second step. Its view must exist before its continue
        // button can be found.
        awaitScreen { main.screen.view != null }
        main.screen.requireView().findViewById<android.view.View>(R.id.continue_button)!!.performClick()
        awaitScreen { main.get().isFinishing }
        // The server no longer knows the phone.
        assertNull(stub.server.state.account("+380501112233"))
        assertEquals(AuthActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)
        // The session token saved in preferences is gone after deletion.
        assertNull(stub.app.component.preferences().preferences.getString(AuthInteractorImpl.KEY_TOKEN, null))
    }
}
