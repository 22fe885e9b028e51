/*
 * Keeps the suspended state of WidgetRenderer.draw between suspensions, including the renderer and
 * the Canvas being drawn on. On resume, invokeSuspend passes this object back to draw with null
 * arguments.
 */
package app.widget.sentence;

import android.graphics.Canvas;

import app.alive.WidgetRenderer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CanvasContinuation extends ContinuationImpl {
    public final WidgetRenderer target;
    public WidgetRenderer renderer;
    public int label;
    public Object result;
    public Canvas canvas;

    public CanvasContinuation(WidgetRenderer target, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label marks this instance as being resumed, not freshly created.
        this.label |= Integer.MIN_VALUE;
        return this.target.draw(null, null, this);
    }
}
