/*
 * Abstract chart data layer that adds no members to ChartData.
 */
package chart.data;

public abstract class AbstractChartData extends ChartData {
}
