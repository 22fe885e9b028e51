package app.widget.sentence;

import android.graphics.Canvas;

import app.alive.WidgetRenderer;

import o0o00o00.OooO0OO_2;

/**
 * Sets the sign bit and keeps the low bits; draw is re-entered with null arguments and works from
 * the fields saved here.
 */
public final class CanvasContinuation extends OooO0OO_2 {
    public final WidgetRenderer target;
    public WidgetRenderer renderer;
    public int label;
    public Object result;
    public Canvas canvas;

    public CanvasContinuation(WidgetRenderer target, OooO0OO_2 completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.draw(null, null, this);
    }
}
