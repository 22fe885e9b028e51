/*
 * Keeps the state of a suspended OSSystemInfo4x2Widget.render call, holding views, an index and
 * the widget across the suspension, and resumes it by storing the incoming result and calling
 * render again with this object.
 */
package app.widget.sysinfo;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.systeminfo.OSSystemInfo4x2Widget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class OSSystemInfoRenderContinuation extends ContinuationImpl {
    public RemoteViews savedViews;
    public int savedIndex;
    public OSSystemInfo4x2Widget savedWidget;
    public Object result;
    public int label;
    public final OSSystemInfo4x2Widget widget;

    public OSSystemInfoRenderContinuation(OSSystemInfo4x2Widget widget2, Continuation continuation) {
        super(continuation);
        this.widget = widget2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume in label's sign bit before re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.widget.render(null, null, 0, this);
    }
}
