/*
 * Saved state for a suspended CarInfoWidget.requestTrailCanContinue call. The label, result and
 * cachedWidget fields keep its progress, and invokeSuspend re-enters that method with this object.
 */
package app.gallefen;

import io.belvinor.android.box.widget.car.CarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class TrailContinuation extends ContinuationImpl {

    public final CarInfoWidget widget;
    public int label;
    public Object result;
    public CarInfoWidget cachedWidget;

    public TrailContinuation(CarInfoWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the high bit marks the next entry as a resumption.
        label |= Integer.MIN_VALUE;
        return widget.requestTrailCanContinue(this);
    }

}
