/*
 * Keeps the state of a suspended OSSystemInfo4x2Widget.onRenderContent call: views, the widget and
 * its WidgetRenderData are held across the suspension, and invokeSuspend stores the resumed result
 * and re-enters onRenderContent with this continuation.
 */
package app.widget.sysinfo;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.systeminfo.OSSystemInfo4x2Widget;


import app.widget6.WidgetRenderData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class OSSystemInfoContentContinuation extends ContinuationImpl {
    public RemoteViews savedViews;
    public OSSystemInfo4x2Widget savedWidget;
    public WidgetRenderData savedData;
    public Object result;
    public int label;
    public final OSSystemInfo4x2Widget widget;

    public OSSystemInfoContentContinuation(OSSystemInfo4x2Widget widget2, Continuation continuation) {
        super(continuation);
        this.widget = widget2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells the re-entered call this is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.widget.onRenderContent(null, null, this);
    }
}
