/*
 * Clips a view to a rounded rectangle, converting the dp radius to pixels with targetView's
 * context. Shape 0 rounds all four corners. Any other value extends the rectangle one radius below
 * the view, so only the top corners look rounded.
 */
package app.widget4

import android.graphics.Outline
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import app.bundle.BaseHelper.Companion.dipFloatToPx

class CornerOutlineProvider(
    private val targetView: android.view.View,
    private val cornerRadius: Float,
    private val shapeType: Int
) : ViewOutlineProvider() {
    override fun getOutline(view: android.view.View, outline: Outline) {
        when (shapeType) {
            0 -> outline.setRoundRect(0, 0, view.width, view.height, dipFloatToPx(targetView.context, cornerRadius).toFloat())
            else -> {
                // This path requires targetView to be a ViewGroup, or the cast throws.
                val radius = dipFloatToPx((targetView as ViewGroup).context, cornerRadius)
                outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
            }
        }
    }
}
