/*
 * Holds the TalmevelResponse and RemoteViews that TalmevelDefaultWidget.renderUI needs while it is
 * suspended. Each resume records the incoming value and calls renderUI again with this object.
 */
package app.talmevel;

import android.widget.RemoteViews;

import io.belvinor.android.box.data.TalmevelResponse;
import io.belvinor.android.box.widget.mao.TalmevelDefaultWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TalmevelUiContinuation extends ContinuationImpl {

    public Object result;

    public int suspendFlags;

    public TalmevelResponse response;

    public RemoteViews views;

    public final TalmevelDefaultWidget widget;

    public TalmevelUiContinuation(TalmevelDefaultWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks a resume; a label of 1 becomes 0x80000001.
        suspendFlags |= 0x80000000;
        // Both nulls carry no data; the response and views are read from this object's fields.
        return widget.renderUI(null, null, this);
    }
}
