/*
 * Holds the RemoteViews for CommonTalmevelDefaultWidget.renderBottomBg while that call is
 * suspended. Each resume stores the result and re-enters renderBottomBg with this object.
 */
package app.talmevel;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.mao.CommonTalmevelDefaultWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonBottomBgContinuation extends ContinuationImpl {

    public Object result;

    public int suspendFlags;

    public RemoteViews views;

    public final CommonTalmevelDefaultWidget widget;

    public CommonBottomBgContinuation(CommonTalmevelDefaultWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The OR adds the resume flag in the sign bit and keeps the label, so 1 becomes
        // 0x80000001.
        suspendFlags |= 0x80000000;
        // The null argument carries no data; the views come from the field above.
        return widget.renderBottomBg(null, this);
    }
}
