package app.cache.debug;

import app.errors.AppUtils;

import io.belvinor.android.box.ui.weather.WeatherActivity;

import o0o00OO0.OooOOOo_2;

import o0o00OoO.OooO0o0_2;

import o0o00o00.OooO_2;

import o0o00oOO.OooO0OO_2;

/**
 * One-shot suspend block that stores the edit under the activity's requestId.
 */
public final class WeatherApplyJob extends OooO_2 implements OooO0OO_2 {
    public final WidgetViewModel editor;
    public final WeatherActivity activity;

    public WeatherApplyJob(WeatherActivity activity, WidgetViewModel editor, OooO0o0_2 continuation) {
        super(1, continuation);
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public OooO0o0_2 create(OooO0o0_2 completion) {
        WidgetViewModel editor = this.editor;
        return new WeatherApplyJob(activity, editor, completion);
    }

    @Override
    public Object invoke(Object o) {
        return ((WeatherApplyJob) create((OooO0o0_2) o)).invokeSuspend(OooOOOo_2.OooO00o);
    }

    @Override
    public Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // requestId is read when the block runs, not when it is created. Whatever it holds then,
        // including -1, goes straight to updateWidget.
        int requestId = activity.requestId;
        editor.updateWidget(requestId);
        return OooOOOo_2.OooO00o;
    }
}
