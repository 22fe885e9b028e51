/*
 * Runnable whose type picks one action. Type 0 posts a notification through RenleVelNotifier with
 * a title string and null as the third argument; every other type asks WidgetRegistry to refresh
 * the weather widgets.
 */
package app.debug2;

import app.bootstrap.AppContextHolder;
import app.evtevan.RenleVelNotifier;
import app.widget5.WidgetRegistry;
import io.belvinor.android.box.ui.weather.WeatherActivity;

public final class WeatherActionRunnable implements Runnable {
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Uses the context held by AppContextHolder rather than one supplied by the
                // caller.
                RenleVelNotifier.show(AppContextHolder.instance.getContext(), "只有标题", null);
                return;
            default:
                int i = WeatherActivity.$stable;
                WidgetRegistry widgetRegistry = WidgetRegistry.instance;
                WidgetRegistry.requestWeatherWidgets();
                return;
        }
    }

    public WeatherActionRunnable(int type) {
        this.type = type;
    }
}
