/*
 * Keeps the suspended state of a WidgetRenderer.renderWidget call that carries RemoteViews and
 * WidgetRenderData across its suspension point.
 */
package app.widget6;

import android.widget.RemoteViews;

public final class WidgetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final WidgetRenderer outer;
    public RemoteViews views;
    public WidgetRenderData state;
    public Object result;
    public int label;
    public WidgetRenderer data;

    public WidgetContinuation(WidgetRenderer widgetRenderer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Marking label with the sign bit tells the re-entered renderWidget that this frame is
        // resuming.
        this.label |= Integer.MIN_VALUE;
        return this.outer.renderWidget(null, this);
    }
}
