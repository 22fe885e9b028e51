/*
 * Draws a seasonal background bitmap stretched over the whole canvas as one canvas operation, and
 * the widget family picks which drawable is used.
 */
package app.digitalclock

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bradalor.birth.R

class ChristmasClockBackground(
    val context: Context,
    private val widgetFamily: String
) : CanvasOperation() {

    override suspend fun draw(canvas: Canvas, data: WidgetRenderData) {
        // Any family other than exactly "small" gets the medium drawable.
        val resId = if (widgetFamily == "small") {
            R.drawable.ill_christmas_clock_bg_small
        } else {
            R.drawable.ill_christmas_clock_bg_medium
        }

        // runCatching swallows any exception from decoding or drawing, so a failed decode leaves
        // the canvas untouched instead of failing draw.
        runCatching {
            val bitmap = BitmapFactory.decodeResource(context.resources, resId)
            canvas.drawBitmap(
                bitmap,
                null,
                Rect(0, 0, canvas.width, canvas.height),
                null
            )
        }
    }
}
