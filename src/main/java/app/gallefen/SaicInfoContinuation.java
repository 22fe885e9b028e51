/*
 * Saved state for a suspended CarInfoWidget.saicVwGetInfo call. The label, cachedWidget and result
 * fields keep its progress, and invokeSuspend re-enters saicVwGetInfo with this object.
 */
package app.gallefen;

import io.belvinor.android.box.widget.car.CarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SaicInfoContinuation extends ContinuationImpl {

    public final CarInfoWidget widget;
    public int label;
    public CarInfoWidget cachedWidget;
    public Object result;

    public SaicInfoContinuation(CarInfoWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the high bit marks the next entry as a resumption.
        label |= Integer.MIN_VALUE;
        return widget.saicVwGetInfo(this);
    }

}
