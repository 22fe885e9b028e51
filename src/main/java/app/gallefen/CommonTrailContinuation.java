/*
 * Saved state for a suspended CommonCarInfoWidget.requestTrailCanContinue call. The label, result
 * and cachedWidget fields keep its progress, and invokeSuspend re-enters that method with this
 * object.
 */
package app.gallefen;

import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CommonTrailContinuation extends ContinuationImpl {

    public final CommonCarInfoWidget widget;
    public int label;
    public Object result;
    public CommonCarInfoWidget cachedWidget;

    public CommonTrailContinuation(CommonCarInfoWidget widget, Continuation continuation) {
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
