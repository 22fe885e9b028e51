/*
 * Suspended-state frame for WidgetRenderer.renderWidget, storing the views and render state it
 * reuses once resumed.
 */
package app.widget6;

import android.widget.RemoteViews;

public final class WidgetUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final WidgetRenderer outer;
    public RemoteViews views;
    public WidgetRenderData state;
    public Object result;
    public int label;
    public WidgetRenderer data;

    public WidgetUpdateContinuation(WidgetRenderer widgetRenderer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting the sign bit of label flags a resumption; the other renderWidget argument is
        // passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.outer.renderWidget(null, this);
    }
}
