/*
 * Continuation frame for a suspended WidgetRenderer.draw call. On resume it stores the incoming
 * value in owner, sets the sign bit of state, and calls draw again with null arguments and itself,
 * so the call resumes from this frame.
 */
package app.coroutine2;

import android.graphics.Canvas;

import app.alive.WidgetRenderer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CanvasContinuation extends ContinuationImpl {
    public int state;
    public Canvas action;
    public WidgetRenderer canvas;
    public Object owner;
    public final WidgetRenderer result;

    public CanvasContinuation(WidgetRenderer widgetRenderer, ContinuationImpl frame) {
        super(frame);
        this.result = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.owner = obj;
        this.state |= Integer.MIN_VALUE;
        return this.result.draw(null, null, this);
    }
}
