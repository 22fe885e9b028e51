/*
 * Wraps one of two BaseWeatherWidget description calls as a no-argument function, choosing which
 * one by the kind given at construction.
 */
package app.widget.lambda;

import kotlin.jvm.functions.Function0;

import io.belvinor.android.box.widget.weather.BaseWeatherWidget;

public final class WeatherInvoker implements Function0 {

    public final BaseWeatherWidget widget;
    public final int kind;

    public WeatherInvoker(BaseWeatherWidget widget, int i) {
        this.kind = i;
        this.widget = widget;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns describeLatestData; every other value, negatives included, falls to
        // describeThrottled.
        switch (this.kind) {
            case 0:
                return BaseWeatherWidget.describeLatestData(this.widget);
            default:
                return BaseWeatherWidget.describeThrottled(this.widget);
        }
    }
}
