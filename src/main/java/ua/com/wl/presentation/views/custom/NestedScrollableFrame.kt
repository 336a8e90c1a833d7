/*
 * Decides, for each touch it intercepts, whether ancestors may take over the gesture. On down, it
 * records the start point and blocks them. Once a move leaves the touch slop, the axis with the
 * larger displacement wins. Ancestors stay blocked only if the first child can still scroll that
 * way. It never intercepts itself.
 */
package ua.com.wl.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Wraps a scrollable child inside a scrolling parent (e.g. a SwipeRefreshLayout). A drag goes to
 * the child while the child can still scroll in the drag's direction, and to the parent
 * otherwise.
 */
class NestedScrollableFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Moves within this many pixels of the start on both axes are treated as jitter and change
     * nothing.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleInterceptTouchEvent(event)
        // Only observes the event; interception itself stays FrameLayout's default.
        return super.onInterceptTouchEvent(event)
    }

    private fun handleInterceptTouchEvent(event: MotionEvent) {
        // With no child there is nothing to protect, so ancestors are left in control.
        val child = if (childCount > 0) getChildAt(0) else return
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialX = event.x
                initialY = event.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - initialX
                val dy = event.y - initialY
                if (dx.absoluteValue <= touchSlop && dy.absoluteValue <= touchSlop) return
                // The larger displacement picks the axis; e.g. dx = 30, dy = 10 checks horizontal
                // scrolling.
                val childCanScroll = if (dx.absoluteValue > dy.absoluteValue) {
                    // A finger moving right (positive dx) pulls content toward its start, hence
                    // direction -1; likewise downward for vertical.
                    child.canScrollHorizontally(if (dx > 0) -1 else 1)
                } else {
                    child.canScrollVertically(if (dy > 0) -1 else 1)
                }
                parent.requestDisallowInterceptTouchEvent(childCanScroll)
            }
        }
    }
}
