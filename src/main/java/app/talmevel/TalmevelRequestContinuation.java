package app.talmevel;

import io.belvinor.android.box.widget.mao.BaseTalmevelWidget;

import o0o00OoO.OooO0o0_2;
import o0o00o00.OooO0OO_2;

/**
 * Keeps onRequest's timestamp and widget reference across suspension points.
 */
public final class TalmevelRequestContinuation extends OooO0OO_2 {

    public Object result;

    public int suspendFlags;

    public long timestamp;

    public BaseTalmevelWidget widgetRef;

    public final BaseTalmevelWidget widget;

    public TalmevelRequestContinuation(BaseTalmevelWidget widget, OooO0o0_2 continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume of onRequest$suspendImpl with this object.
        suspendFlags |= 0x80000000;
        return BaseTalmevelWidget.onRequest$suspendImpl(widget, null, this);
    }
}
