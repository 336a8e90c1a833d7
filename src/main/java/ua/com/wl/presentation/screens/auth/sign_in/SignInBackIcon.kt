/*
 * Draws the back-navigation icon for the sign-in screen from a drawable, tinted with the primary
 * text color and with no content description.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import io.uployal.galickasvigina.R

@Composable
internal fun SignInBackIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_nav_back),
        contentDescription = null,
        tint = colorResource(id = R.color.color_text_primary)
    )
}
