/*
 * Concrete line chart data with no members beyond its base classes.
 */
package chart.data;

public final class LineData extends AbstractChartData {
}
