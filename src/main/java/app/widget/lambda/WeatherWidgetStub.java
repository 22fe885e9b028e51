/*
 * Declares an empty final class with no members.
 */
package app.widget.lambda;

public final class WeatherWidgetStub {
}
