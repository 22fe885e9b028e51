package app.widget6;

import android.graphics.Canvas;

import o0o00OO0.OooOOOo_2;

public final class ColorDrawOp extends CanvasOperation {
    public final int color;

    public ColorDrawOp(int i2) {
        this.color = i2;
    }

    @Override
    public final Object draw(Canvas canvas, WidgetRenderData renderData, o0o00OoO.OooO0o0_2 $completion) {
        // A drawing failure is reported and swallowed, so the method always returns the same
        // shared value.
        try {
            canvas.drawColor(this.color);
        } catch (Throwable th2) {
            app.errors.OooO0O0_2.OooOOOO(th2);
        }
        return OooOOOo_2.OooO00o;
    }
}
