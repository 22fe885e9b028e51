/*
 * Keeps the state of a suspended BaseWeatherWidget.showUnauthorized call, holding views, an index
 * and the widget across the suspension; on resume invokeSuspend saves the incoming result and
 * calls showUnauthorized again with this continuation.
 */
package app.widget.lambda;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.weather.BaseWeatherWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ShowUnauthorizedContinuation extends ContinuationImpl {

    public RemoteViews savedViews;
    public int savedIndex;
    public BaseWeatherWidget savedWidget;
    public Object result;
    public int label;
    public final BaseWeatherWidget widget;

    public ShowUnauthorizedContinuation(BaseWeatherWidget widget2, Continuation continuation) {
        super(continuation);
        this.widget = widget2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label's sign bit is set before re-entry so the call is seen as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.widget.showUnauthorized(null, 0, this);
    }
}
