/*
 * Paints a bundled light background image onto a canvas as the default CanvasOperation, stretching
 * it to cover the whole canvas.
 */
package app.widget6

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import com.bradalor.birth.R

class DefaultBackgroundDrawer(val context: Context) :
    CanvasOperation() {
    override suspend fun draw(canvas: Canvas, renderData: WidgetRenderData) {
        // Any exception from decoding or drawing is caught and dropped, so rendering continues
        // without this background.
        runCatching {
            canvas.drawBitmap(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ill_subsidy_widget_bg_light
                ),
                null,
                Rect(0, 0, canvas.width, canvas.height),
                null
            )
        }
    }
}
