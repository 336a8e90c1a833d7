/*
 * A BottomNavigationView whose background is replaced at construction by a shape drawable. Its top
 * edge has a cutout sized for a 56 dp button. The fill comes from whatever background the style
 * had set. The view's elevation and an elevation overlay are applied to the new drawable.
 */
package ua.com.wl.presentation.views.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.google.android.material.bottomappbar.BottomAppBarTopEdgeTreatment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * A bottom navigation bar whose top edge has a curved cradle in the middle, for the floating
 * action button that sits over it. The bar keeps the background colour it was given.
 */
class CurvedBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr) {

    init {
        // Converts the dp constants to pixels; e.g. at density 2.0 the 56 dp diameter becomes 112
        // px and the 6 dp margin 12 px.
        val density = resources.displayMetrics.density
        // Arguments are cradle margin, corner radius and vertical offset; an offset of 0 keeps the
        // cradle at the edge line.
        val cradle = BottomAppBarTopEdgeTreatment(
            CRADLE_MARGIN_DP * density,
            CRADLE_CORNER_RADIUS_DP * density,
            0f
        ).apply { fabDiameter = FAB_DIAMETER_DP * density }
        // Any other background, or a shape drawable with no fill colour, falls back to white.
        val fill = when (val current = background) {
            is MaterialShapeDrawable -> current.fillColor
            is ColorDrawable -> ColorStateList.valueOf(current.color)
            else -> null
        } ?: ColorStateList.valueOf(Color.WHITE)
        background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setTopEdge(cradle).build()
        ).apply {
            fillColor = fill
            initializeElevationOverlay(context)
            // Copies the view's elevation as it stands while the constructor runs.
            elevation = this@CurvedBottomNavigationView.elevation
        }
    }

    private companion object {
        const val FAB_DIAMETER_DP = 56f
        const val CRADLE_MARGIN_DP = 6f
        const val CRADLE_CORNER_RADIUS_DP = 8f
    }
}
