package app.widget6

import android.graphics.Canvas

/**
 * One drawing step that is applied to a widget canvas along with its render data.
 */
abstract class CanvasOperation {

    abstract suspend fun draw(canvas: Canvas, renderData: WidgetRenderData): Any?
}
