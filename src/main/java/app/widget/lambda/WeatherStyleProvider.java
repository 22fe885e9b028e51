/*
 * Declares what a weather widget style supplies: a background resource id and a text color.
 */
package app.widget.lambda;

public interface WeatherStyleProvider {
    int getBackgroundRes();

    int getTextColor();
}
