/*
 * Supplies a weather widget's background drawable and text color from one of two fixed resource
 * pairs, selected by kind; the color is resolved on each call through the renderer's context.
 */
package app.widget.lambda;

import com.bradalor.birth.R;

import app.birth.util.AppUtilsKt;

public final class WeatherThemeProvider implements WeatherStyleProvider {

    public final WeatherWidgetRenderer context;
    public final int kind;

    public WeatherThemeProvider(WeatherWidgetRenderer context2, int i) {
        this.kind = i;
        this.context = context2;
    }

    @Override
    public final int getTextColor() {
        // Kind 0 resolves color_dbdbdb; any other kind resolves color_333333.
        switch (this.kind) {
            case 0:
                return AppUtilsKt.getContextColor(this.context.getContext(), R.color.color_dbdbdb);
            default:
                return AppUtilsKt.getContextColor(this.context.getContext(), R.color.color_333333);
        }
    }

    @Override
    public final int getBackgroundRes() {
        // Kind 0 gives the dark background id, any other kind the light one, with no context
        // lookup.
        switch (this.kind) {
            case 0:
                return R.drawable.shape_dark_weather_bg;
            default:
                return R.drawable.shape_light_weather_bg;
        }
    }
}
