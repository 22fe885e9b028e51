/*
 * Canvas operation that fills the canvas's current clip with one color. It swallows any drawing
 * error and returns Unit without suspending.
 */
package app.widget6;

import android.graphics.Canvas;

import kotlin.Unit;

public final class ColorDrawOp extends CanvasOperation {
    public final int color;

    public ColorDrawOp(int i2) {
        this.color = i2;
    }

    @Override
    public final Object draw(Canvas canvas, WidgetRenderData renderData, kotlin.coroutines.Continuation $completion) {
        try {
            canvas.drawColor(this.color);
        } catch (Throwable th2) {
            kotlin.ResultKt.createFailure(th2);
        }
        return Unit.INSTANCE;
    }
}
