/*
 * Draws a loading shimmer. An infinite transition drives a progress value from 0 to 1, and each
 * draw paints the content and then a diagonal translucent white band positioned by that progress,
 * filled within the given shape's outline.
 */
package ua.com.wl.presentation.compose.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

private const val SHIMMER_DURATION_MS = 1200

/**
 * Sweeps a light band across the element, clipped to [targetShape], to mark it as loading.
 */
fun Modifier.shimmer(targetShape: Shape): Modifier = composed {
    // One linear sweep takes SHIMMER_DURATION_MS, after which the progress jumps back to 0 and the
    // sweep starts again.
    val progress = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(SHIMMER_DURATION_MS, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer progress"
    )
    drawWithContent {
        // The content is drawn first, so the band lies on top of it.
        drawContent()
        val bandWidth = size.width / 2
        // The band centre travels from -bandWidth to size.width + bandWidth, so it starts and ends
        // outside the element. For a width of 200 it runs from -100 to 300.
        val start = -bandWidth + (size.width + 2 * bandWidth) * progress.value
        val brush = Brush.linearGradient(
            colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.5f), Color.Transparent),
            start = Offset(start - bandWidth, 0f),
            end = Offset(start + bandWidth, size.height)
        )
        drawOutline(targetShape.createOutline(size, layoutDirection, this), brush)
    }
}
