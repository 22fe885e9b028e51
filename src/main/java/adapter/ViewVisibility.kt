/*
 * Holds one child view's read state: handleUpdate turns a visible Rect into the ready flag by
 * comparing visibleRatio on each axis with threshold and then tells onVisibilityChanged, and it
 * turns a Boolean into resumed.
 */
package adapter

import android.graphics.Rect
import android.view.View
import app.dispatch.SwitchLambda
import kotlin.math.max
import kotlin.math.min

class ViewVisibility(
    val view: View
) {
    var onVisibilityChanged: ((View, Rect) -> Unit)? = null

    // Minimum visible ratios: first horizontally, second vertically.
    val threshold = 0f to 0f

    val state = StateTracker(SwitchLambda(this, 10))

    // Type 0 carries the visible Rect, type 1 the availability flag.
    fun handleUpdate(type: Int, value: Any?) {
        state.run {
            when (type) {
                0 -> (value as? Rect)?.let { rect ->
                    ready = visibleRatio(rect, false) > threshold.first &&
                        visibleRatio(rect, true) > threshold.second
                    update()
                    onVisibilityChanged?.invoke(view, rect)
                }
                1 -> (value as? Boolean)?.let {
                    resumed = it
                    update()
                }
            }
        }
    }

    /**
     * Example, vertical: view top 100, bottom 300, height 200, and rect height 250 give (min(250,
     * 300) - max(0, 100)) / 200 = 0.75.
     */
    fun visibleRatio(
        rect: Rect,
        vertical: Boolean
    ): Float {
        val viewSize = if (vertical) view.height else view.width
        val rectSize = if (vertical) rect.run { height() } else rect.run { width() }
        // A zero size gives 0, which never beats the zero threshold, so ready turns false.
        if (viewSize <= 0 || rectSize <= 0) return 0f

        return (min(rectSize, if (vertical) view.bottom else view.right) - max(
            0, if (vertical) view.top else view.left
        )) / viewSize.toFloat()
    }
}
