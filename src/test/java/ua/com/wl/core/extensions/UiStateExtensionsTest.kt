/*
 * Unit tests on the plain JVM for the UiState flow extensions and the version-string comparison.
 */
package ua.com.wl.core.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.com.wl.presentation.screens.UiState

class UiStateExtensionsTest {

    @Test
    fun endingARequestKeepsItsResultButClearsLoading() {
        val state = MutableStateFlow<UiState>(UiState.NONE)

        state.showLoading()
        state.setState("sent")
        state.resetState()
        // resetState keeps the Success that setState wrapped around "sent" instead of falling back
        // to IDLE.
        assertTrue((state.value as UiState.Success).data == "sent")

        state.showLoading()
        state.hideLoading()
        // With no result set, hiding the loading state returns the shared IDLE instance itself.
        assertSame(UiState.IDLE, state.value)
    }

    @Test
    fun versionsCompareByEachNumberedPart() {
        // Parts compare as numbers from left to right, so 10 beats 9; a null version ranks below
        // any version, and a missing trailing part counts as zero.
        assertTrue("1.10.0".toVersionNumber() > "1.9.9".toVersionNumber())
        assertTrue("2".toVersionNumber() > "1.99.99".toVersionNumber())
        assertTrue("0.0.1".toVersionNumber() > null.toVersionNumber())
        assertTrue("1.2".toVersionNumber() == "1.2.0".toVersionNumber())
    }
}
