/*
 * Keeps the suspended state of WidgetRenderer.renderWidget, holding the RemoteViews across the
 * suspension.
 */
package app.widget6;

import android.widget.RemoteViews;

public final class RemoteViewsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final WidgetRenderer outer;
    public Object result;
    public RemoteViews remoteViews;
    public int label;

    public RemoteViewsContinuation(WidgetRenderer widgetRenderer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit on label marks this frame as resumed; renderWidget then gets null plus this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.renderWidget(null, this);
    }
}
