/*
 * Saved state for a suspended CarInfoWidget.onRequest call. Its label, index, cachedWidget and
 * result fields keep progress, and invokeSuspend re-enters onRequest with this object.
 */
package app.gallefen;

import io.belvinor.android.box.widget.car.CarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class RequestContinuation extends ContinuationImpl {

    public final CarInfoWidget widget;
    public int label;
    public int index;
    public CarInfoWidget cachedWidget;
    public Object result;

    public RequestContinuation(CarInfoWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the high bit marks the next onRequest entry as a resumption.
        label |= Integer.MIN_VALUE;
        return widget.onRequest(null, this);
    }

}
