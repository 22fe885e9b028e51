/*
 * Keeps the suspended state of a renderWidget call that needs its RemoteViews and WidgetSlotData
 * model again after resuming.
 */
package app.widget6;

import android.widget.RemoteViews;

import app.widget.data.WidgetSlotData;

public final class WidgetRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final WidgetRenderer outer;
    public RemoteViews views;
    public WidgetSlotData model;
    public Object result;
    public int label;
    public WidgetRenderer data;

    public WidgetRefreshContinuation(WidgetRenderer widgetRenderer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit set on label marks this frame as a resumption before renderWidget runs
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.outer.renderWidget(null, this);
    }
}
