package app.cache.debug;

import io.belvinor.android.box.ui.weather.WeatherActivity;

import o0o00OO0.OooOOOo_2;

import o0o00oOO.OooO00o_2;

/**
 * counter 0 builds a debug line describing the activity's state. Any other value finishes the
 * activity.
 */
public final class WeatherStateText implements OooO00o_2 {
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
                return new StringBuilder()
                        .append("widgetDataId=")
                        .append(activity.requestId)
                        .append(" widgetData=")
                        .append(activity.widgetData)
                        .toString();
            }
            default: {
                activity.finish();
                return OooOOOo_2.OooO00o;
            }
        }
    }
}
