/*
 * Saved state for a suspended CarInfoWidget.fawVwGetInfo call. The label, cachedWidget and result
 * fields keep the call's progress while it waits.
 */
package app.gallefen;

import io.belvinor.android.box.widget.car.CarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FawVwInfoContinuation extends ContinuationImpl {

    public final CarInfoWidget widget;
    public int label;
    public CarInfoWidget cachedWidget;
    public Object result;

    public FawVwInfoContinuation(CarInfoWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks the call as a resumption
        label |= Integer.MIN_VALUE;
        // Re-entering fawVwGetInfo with this object lets it continue from the saved label instead
        // of starting over.
        return widget.fawVwGetInfo(this);
    }

}
