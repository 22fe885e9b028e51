package chart;

/**
 * A point in chart values, written by ViewMatrixTransformer.mapPoint.
 */
public final class ChartTransform {
    public double x;
    public double y;
}
