package app.widget6;

import android.graphics.Canvas;

/**
 * One drawing step that is applied to a widget canvas along with its render data.
 */
public abstract class CanvasOperation {

    public abstract Object draw(Canvas canvas, WidgetRenderData renderData, kotlin.coroutines.Continuation $completion);
}
