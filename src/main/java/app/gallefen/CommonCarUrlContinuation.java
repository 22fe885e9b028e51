/*
 * Saved state for a suspended CommonCarInfoWidget.loadCarUrl call. Its label, views and result
 * fields hold that call's progress, and invokeSuspend re-enters loadCarUrl with this object when
 * it resumes.
 */
package app.gallefen;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CommonCarUrlContinuation extends ContinuationImpl {

    public final CommonCarInfoWidget widget;
    public int label;
    public RemoteViews views;
    public Object result;

    public CommonCarUrlContinuation(CommonCarInfoWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the high bit tells loadCarUrl that it is being resumed and not called afresh.
        label |= Integer.MIN_VALUE;
        return widget.loadCarUrl(null, null, this);
    }

}
