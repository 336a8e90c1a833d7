package ua.com.wl.presentation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A screen drawn under the host's bottom navigation, which leaves [getSpace] free at its bottom.
 */
interface Spaceble {
    fun getSpace(): Dp = 80.dp
}
