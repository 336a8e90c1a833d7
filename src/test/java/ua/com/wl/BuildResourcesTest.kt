/*
 * Checks under Robolectric that the app's string resources load and agree with the label the
 * package manager reports for the application.
 */
package ua.com.wl

import io.uployal.galickasvigina.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildResourcesTest {
    @Test
    fun appResourcesLoadFromTheAaptPackage() {
        val app = RuntimeEnvironment.getApplication()
        // Equal only when the application label resolves to the same text as app_name.
        assertEquals(app.getString(R.string.app_name), app.applicationInfo.loadLabel(app.packageManager).toString())
    }
}
