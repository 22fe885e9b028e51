package chart;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The chart's viewport: the content rect, the view height and the touch (zoom and pan) matrix
 * that ViewMatrixTransformer applies between its value and offset matrices.
 */
public final class ChartValueFormatter {
    public final Matrix matrix = new Matrix();
    public final RectF rect = new RectF();
    public float height;
}
