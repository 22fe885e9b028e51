/*
 * Renders a widget's background into a bitmap sized for the widget's size class, with all drawing
 * clipped to rounded corners. The size is picked in dp from the widget and converted to pixels.
 * The given CanvasOperation then draws into the clipped canvas using the supplied render data.
 */
package app.widget6

import android.graphics.Bitmap
import android.graphics.Path
import android.util.Size
import androidx.core.graphics.applyCanvas
import app.birth.util.dimensionPixelSize
import dimens.dipIntToPx
import app.widget5.BaseWidget
import com.bradalor.birth.R

class WidgetBitmapRenderer(
    private val widget: BaseWidget<*>,
    private val backgroundDrawer: CanvasOperation,
    private val renderData: WidgetRenderData,
) {
    suspend fun render(): Bitmap {
        val context = widget.context
        // Sizes are in dp, so a medium widget gets 329 by 155 dp before pixel conversion; a widget
        // that is neither small nor medium gets the large size.
        val size = when {
            widget.isSmallWidget() -> Size(155, 155)
            widget.isMediumWidget() -> Size(329, 155)
            else -> Size(329, 345)
        }
        val radius = context.dimensionPixelSize(R.dimen.app_widget_radius)
        return Bitmap.createBitmap(
            context.dipIntToPx(size.width),
            context.dipIntToPx(size.height),
            Bitmap.Config.ARGB_8888
        ).applyCanvas {
            val rounded = Path().also {
                it.addRoundRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    radius.toFloat(),
                    radius.toFloat(),
                    Path.Direction.CW
                )
            }
            // Clip to the rounded widget shape while the background is drawn
            val restore = save()
            clipPath(rounded)
            try {
                backgroundDrawer.draw(this, renderData)
            } finally {
                // Restoring in finally removes the clip even when draw throws.
                restoreToCount(restore)
            }
        }
    }
}
