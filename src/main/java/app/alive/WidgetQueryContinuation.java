/*
 * Holds the suspended state of CommonAlive2x2Widget.queryWidgetData so the coroutine library can
 * resume it. Each resume stores the outcome in result, sets the sign bit of suspendFlags (kept
 * apart from label) and calls queryWidgetData again with 0 and this object.
 */
package app.alive;

import io.belvinor.android.box.widget.alive.CommonAlive2x2Widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetQueryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int suspendFlags;

    public final CommonAlive2x2Widget widget;

    @Override
    public final Object invokeSuspend(Object arg2) {
        this.result = arg2;
        // flag the continuation as resumed
        this.suspendFlags |= 0x80000000;
        return this.widget.queryWidgetData(0, this);
    }

    public WidgetQueryContinuation(CommonAlive2x2Widget arg2, Continuation arg3) {
        super(arg3);
        this.widget = arg2;
    }
}
