/*
 * Runs, as a one-argument coroutine body, a refresh of the stored widget named by the activity's
 * requestId, through the view model's updateWidget. It has no suspension point and completes with
 * Unit.
 */
package app.cache.debug;

import app.errors.AppUtils;

import io.belvinor.android.box.ui.weather.WeatherActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class WeatherApplyJob extends SuspendLambda implements Function1<Object, Object> {
    public final WidgetViewModel editor;
    public final WeatherActivity activity;

    public WeatherApplyJob(WeatherActivity activity, WidgetViewModel editor, Continuation continuation) {
        super(1, continuation);
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public Continuation create(Continuation completion) {
        WidgetViewModel editor = this.editor;
        return new WeatherApplyJob(activity, editor, completion);
    }

    @Override
    public Object invoke(Object o) {
        // Each call builds a fresh copy bound to the given continuation and starts it with Unit as
        // the resume value.
        return ((WeatherApplyJob) create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // requestId is read when the body runs, not when the job is built.
        int requestId = activity.requestId;
        editor.updateWidget(requestId);
        return Unit.INSTANCE;
    }
}
