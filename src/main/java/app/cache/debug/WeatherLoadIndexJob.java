/*
 * Runs, as a one-argument coroutine body, the insertion of the activity's current widget data
 * through the view model. It completes with the id addWidget returns, boxed as an Integer.
 */
package app.cache.debug;

import app.errors.AppUtils;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.weather.WeatherActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class WeatherLoadIndexJob extends SuspendLambda implements Function1<Object, Object> {
    public final WidgetViewModel editor;
    public final WeatherActivity activity;

    public WeatherLoadIndexJob(WeatherActivity activity, WidgetViewModel editor, Continuation continuation) {
        super(1, continuation);
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public Continuation create(Continuation completion) {
        return new WeatherLoadIndexJob(activity, editor, completion);
    }

    @Override
    public Object invoke(Object o) {
        // Each call starts a fresh copy bound to the given continuation.
        return ((WeatherLoadIndexJob) create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        ExploreItemData data = activity.widgetData;
        // widgetData is read when the body runs. If it is null, nothing is inserted and the result
        // is 0.
        int newWidgetId = data != null ? editor.addWidget(data) : 0;
        return newWidgetId;
    }
}
