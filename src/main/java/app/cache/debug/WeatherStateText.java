/*
 * Serves two zero-argument callbacks for the weather activity, picked by counter. A counter of 0
 * builds a debug string of its request id and widget data, and any other value closes the
 * activity.
 */
package app.cache.debug;

import io.belvinor.android.box.ui.weather.WeatherActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class WeatherStateText implements Function0 {
    public final int counter;
    public final WeatherActivity activity;

    public WeatherStateText(WeatherActivity activity, int counter) {
        this.counter = counter;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (counter) {
            case 0: {
                // With requestId 5 and no data, this yields "widgetDataId=5 widgetData=null".
                return new StringBuilder()
                        .append("widgetDataId=")
                        .append(activity.requestId)
                        .append(" widgetData=")
                        .append(activity.widgetData)
                        .toString();
            }
            default: {
                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
