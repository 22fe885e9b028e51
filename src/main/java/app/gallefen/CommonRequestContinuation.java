/*
 * Saved state for a suspended CommonCarInfoWidget.onRequest call. Its label, index, cachedWidget
 * and result fields keep progress, and invokeSuspend re-enters onRequest with this object.
 */
package app.gallefen;

import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CommonRequestContinuation extends ContinuationImpl {

    public final CommonCarInfoWidget widget;
    public int label;
    public int index;
    public CommonCarInfoWidget cachedWidget;
    public Object result;

    public CommonRequestContinuation(CommonCarInfoWidget widget, Continuation continuation) {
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
