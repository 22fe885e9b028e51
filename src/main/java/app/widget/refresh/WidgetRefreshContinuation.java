/*
 * Resumption state for a suspending queryWidgetData call on a CommonDelivery4x2Widget. Each resume
 * stores the result and re-enters queryWidgetData with this same object.
 */
package app.widget.refresh;

import io.belvinor.android.box.widget.delivery.CommonDelivery4x2Widget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetRefreshContinuation extends ContinuationImpl {
    public CommonDelivery4x2Widget widgetRef;
    public final CommonDelivery4x2Widget widget;
    public Object result;
    public int state;

    public WidgetRefreshContinuation(CommonDelivery4x2Widget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the top bit of state before re-entry, following the Kotlin coroutine convention for
        // marking a continuation as being resumed.
        this.state |= Integer.MIN_VALUE;
        return widget.queryWidgetData(0, this);
    }
}
