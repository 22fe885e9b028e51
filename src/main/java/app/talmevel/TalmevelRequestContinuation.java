/*
 * Keeps a timestamp and a widget reference for BaseTalmevelWidget.onRequest while it is suspended.
 * Each resume stores the incoming value and calls onRequest again with this object.
 */
package app.talmevel;

import io.belvinor.android.box.widget.mao.BaseTalmevelWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TalmevelRequestContinuation extends ContinuationImpl {

    public Object result;

    public int suspendFlags;

    public long timestamp;

    public BaseTalmevelWidget widgetRef;

    public final BaseTalmevelWidget widget;

    public TalmevelRequestContinuation(BaseTalmevelWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Adds the resume flag in the sign bit without clearing the label bits.
        suspendFlags |= 0x80000000;
        // The null argument carries no data; onRequest gets its state from this object.
        return widget.onRequest(null, this);
    }
}
