/*
 * Holds the RemoteViews for TalmevelDefaultWidget.renderBottomBg while that call is suspended.
 * Each resume stores the result and calls renderBottomBg again with this object.
 */
package app.talmevel;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.mao.TalmevelDefaultWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TalmevelBottomBgContinuation extends ContinuationImpl {

    public Object result;

    public int suspendFlags;

    public RemoteViews views;

    public final TalmevelDefaultWidget widget;

    public TalmevelBottomBgContinuation(TalmevelDefaultWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The OR sets only the sign bit, so a label of 3 becomes 0x80000003.
        suspendFlags |= 0x80000000;
        // Nothing is passed in the null argument; the views come from the field above.
        return widget.renderBottomBg(null, this);
    }
}
