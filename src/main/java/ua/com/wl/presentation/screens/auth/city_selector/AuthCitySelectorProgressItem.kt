/*
 * Draws one circular progress spinner as an item in a lazy list, tinted with the branded color
 * resource.
 */
package ua.com.wl.presentation.screens.auth.city_selector

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import io.uployal.galickasvigina.R

@Composable
fun LazyItemScope.AuthCitySelectorProgressItem() {
    CircularProgressIndicator(color = colorResource(id = R.color.color_branded))
}
