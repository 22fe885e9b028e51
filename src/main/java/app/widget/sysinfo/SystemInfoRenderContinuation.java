/*
 * Keeps the state of a suspended BaseSystemInfoWidget.onRender call, holding views, an index and
 * the widget across the suspension; invokeSuspend records the resumed result and calls onRender
 * again with this continuation last.
 */
package app.widget.sysinfo;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.systeminfo.BaseSystemInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SystemInfoRenderContinuation extends ContinuationImpl {
    public RemoteViews savedViews;
    public int savedIndex;
    public BaseSystemInfoWidget savedWidget;
    public Object result;
    public int label;
    public final BaseSystemInfoWidget widget;

    public SystemInfoRenderContinuation(BaseSystemInfoWidget widget2, Continuation continuation) {
        super(continuation);
        this.widget = widget2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit marks the following call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.widget.onRender(null, 0, false, this);
    }
}
