/*
 * Keeps the suspended state of DistanceWidget.updateWidget, saving the RemoteViews, size, text,
 * color index and other locals across suspension.
 */
package app.widget7;

import android.widget.RemoteViews;

public final class RemoteViewsUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DistanceWidget outer;
    public Object location;
    public int height;
    public RemoteViews views;
    public String text;
    public int width;
    public Object payload;
    public Object unit;
    public Object distance;
    public Object user;
    public int label;
    public int colorIndex;
    public Object result;

    public RemoteViewsUpdateContinuation(DistanceWidget distanceWidget, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = distanceWidget;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit on label marks a resumption; updateWidget gets null, zero and this frame in
        // place of its arguments.
        this.label |= Integer.MIN_VALUE;
        return this.outer.updateWidget(null, null, null, null, null, 0, this);
    }
}
