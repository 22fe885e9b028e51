/*
 * Saved state for a suspended CommonCarInfoWidget.fawVwGetInfo call. The label, cachedWidget and
 * result fields keep its progress, and invokeSuspend re-enters fawVwGetInfo with this object.
 */
package app.gallefen;

import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CommonFawVwContinuation extends ContinuationImpl {

    public final CommonCarInfoWidget widget;
    public int label;
    public CommonCarInfoWidget cachedWidget;
    public Object result;

    public CommonFawVwContinuation(CommonCarInfoWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the high bit marks the next fawVwGetInfo entry as a resumption and not a fresh
        // call.
        label |= Integer.MIN_VALUE;
        return widget.fawVwGetInfo(this);
    }

}
