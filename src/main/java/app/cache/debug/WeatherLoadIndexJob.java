package app.cache.debug;

import app.errors.AppUtils;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.weather.WeatherActivity;

import o0o00OO0.OooOOOo_2;

import o0o00OoO.OooO0o0_2;

import o0o00o00.OooO_2;

import o0o00oOO.OooO0OO_2;

/**
 * One-shot suspend block that adds the activity's current widget data through the editor and
 * yields the new widget id.
 */
public final class WeatherLoadIndexJob extends OooO_2 implements OooO0OO_2 {
    public final WidgetViewModel editor;
    public final WeatherActivity activity;

    public WeatherLoadIndexJob(WeatherActivity activity, WidgetViewModel editor, OooO0o0_2 continuation) {
        super(1, continuation);
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public OooO0o0_2 create(OooO0o0_2 completion) {
        return new WeatherLoadIndexJob(activity, editor, completion);
    }

    @Override
    public Object invoke(Object o) {
        // Each call goes through create, so every run gets a fresh instance bound to its own
        // continuation.
        return ((WeatherLoadIndexJob) create((OooO0o0_2) o)).invokeSuspend(OooOOOo_2.OooO00o);
    }

    @Override
    public Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        int requestCode = WeatherActivity.defaultRequestCode;
        ExploreItemData data = activity.widgetData;
        // With no widget data nothing is added and 0 is returned.
        int newWidgetId = data != null ? editor.addWidget(data) : 0;
        return newWidgetId;
    }
}
