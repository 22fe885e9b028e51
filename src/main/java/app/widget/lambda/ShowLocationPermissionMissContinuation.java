/*
 * Keeps the state of a suspended BaseWeatherWidget.showLocationPermissionMiss call: views, widget,
 * a boxed value and an index are held across the suspension, and invokeSuspend stores the resumed
 * value before re-entering the method with this continuation as its last argument.
 */
package app.widget.lambda;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.weather.BaseWeatherWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ShowLocationPermissionMissContinuation extends ContinuationImpl {
    public Object result;
    public RemoteViews savedViews;
    public BaseWeatherWidget savedWidget;
    public Integer savedValue;
    public int savedIndex;
    public int label;
    public final BaseWeatherWidget widget;

    public ShowLocationPermissionMissContinuation(BaseWeatherWidget widget2, Continuation continuation) {
        super(continuation);
        this.widget = widget2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.widget.showLocationPermissionMiss(null, 0, null, false, this);
    }
}
