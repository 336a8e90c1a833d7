/*
 * Tests the feedback form in MainActivity against the stub app. send gives the signed-up account
 * an e-mail on the server and refreshes the app's profile so the form prefills it. It then types a
 * message into the form's view and taps its button. Tests check the feedback the server stored or
 * the failure dialog.
 */
package ua.com.wl.presentation.screens.feedback

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import io.uployal.galickasvigina.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.awaitScreen
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.main.StubbedApp
import ua.com.wl.presentation.screens.openMain
import ua.com.wl.presentation.screens.screen

@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {

    private val stub = StubbedApp()

    @After
    fun tearDown() = stub.stop()

    /** The form's e-mail, phone and message fields, then its button. */
    private fun ActivityController<MainActivity>.field(index: Int): TextView =
        ((screen.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(index) as TextView

    /** The feedback screen, prefilled, with a message typed in; then Send unless [send] is false. */
    private fun send(send: Boolean = true): ActivityController<MainActivity> {
        stub.signUp()
        // The e-mail is set on the server after sign-up, so fetchProfileData must run before the
        // form opens for the form to prefill it.
        stub.server.state.account("+380501112233")!!.email = "guest@example.com"
        runBlocking { stub.app.component.consumerInteractor().fetchProfileData() }
        val main = openMain(R.id.feedback)
        awaitScreen { main.field(0).text.toString() == "guest@example.com" }
        main.field(2).text = "The coffee was cold"
        // Waits until the typed text reaches the view model, so the tap sends it.
        awaitScreen { ViewModelProvider(main.screen)[FeedbackFragmentVM::class.java].message.value == "The coffee was cold" }
        if (send) main.field(3).performClick()
        return main
    }

    /**
     * Collects TextView texts depth-first, reading plain views rather than Compose nodes.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A showing dialog has [text]; laid out or not, as a dialog's first frame may still be pending. */
    private fun dialogShows(text: String) =
        ShadowDialog.getShownDialogs().any { it.isShowing && text in texts(it.window!!.decorView) }

    @Test
    fun sendsTheMessageWithThePrefilledEmail() {
        send()
        awaitScreen { dialogShows("Thank you, your message has been sent") }
        val feedback = stub.server.state.feedback.single()
        assertEquals("guest@example.com", feedback.email)
        // The phone comes from the signed-up account, not from anything typed.
        assertEquals("+380501112233", feedback.phone)
        assertEquals("The coffee was cold", feedback.message)
    }

    @Test
    fun showsTheErrorWhenTheRequestFails() {
        val main = send(false)
        // Without a factory, this returns the view model the fragment already holds.
        val vm = ViewModelProvider(main.screen)[FeedbackFragmentVM::class.java]
        // A blank message, which the form would not send, is refused by the server.
        vm.message.value = " "
        // Launched in the fragment's view scope, so it runs as awaitScreen drives the main looper.
        main.screen.viewLifecycleOwner.lifecycleScope.launch { vm.sendFeedback() }
        awaitScreen { vm.uiState.value is UiState.Failure }
        // The expected dialog text comes from the failure itself, so the check does not depend on
        // its wording.
        val message = (vm.uiState.value as UiState.Failure).text(main.get())
        awaitScreen { dialogShows(message) }
        // Nothing was stored for the refused message.
        assertTrue(stub.server.state.feedback.isEmpty())
    }
}
