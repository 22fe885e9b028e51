/*
 * Converts chart points between value space and pixels by chaining three matrices. The first,
 * viewMatrix, scales values and flips y. The second is the formatter's own matrix. The third,
 * contentMatrix, offsets points to the content rect. Forward mapping applies them in that order,
 * and inverse mapping undoes them in reverse using a scratch matrix. The fields are typed Object
 * and cast where used. The no-argument constructor leaves them null, so the matrix methods work
 * only on instances built with a formatter.
 */
package app.network;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import chart.ChartTransform;

import chart.ChartValueFormatter;

import io.belvinor.android.network.domain.HttpHeaders;
import io.belvinor.android.network.domain.HttpParams;

import okhttp3.OkHttpClient;

public final class ViewMatrixTransformer {
    public Object bounds;
    public Object contentMatrix;
    public Object pointBuffer;
    public Object rectMatrix;
    public Object scratchMatrix;
    public Object viewMatrix;

    public Cloneable tempValues;

    /**
     * As a request client's config: global headers and params copied into every request, the base
     * url relative urls are resolved against, and the client that runs the calls. scratchMatrix
     * then holds the session store, rectMatrix the (headers, params) hook run for each request,
     * and pointBuffer the hook that sees every result.
     */
    public HttpHeaders urlParams;
    public HttpParams requestParams;
    public String baseUrl;
    public OkHttpClient okHttpClient;

    public ViewMatrixTransformer(ChartValueFormatter chartValueFormatter) {
        this.viewMatrix = new Matrix();
        this.contentMatrix = new Matrix();
        this.tempValues = new float[1];
        this.scratchMatrix = new Matrix();
        this.pointBuffer = new float[2];
        new Matrix();
        this.rectMatrix = new Matrix();
        this.bounds = chartValueFormatter;
    }

    /**
     * Maps a pixel point back to value space and writes it into chartTransform. It reuses
     * pointBuffer, so every call overwrites the same two floats.
     */
    public void mapPoint(float f, float f2, ChartTransform chartTransform) {
        float[] fArr = (float[]) this.pointBuffer;
        fArr[0] = f;
        fArr[1] = f2;
        mapInverse(fArr);
        chartTransform.x = fArr[0];
        chartTransform.y = fArr[1];
    }

    /**
     * The order matters because matrix products do not commute: value scaling must come before the
     * formatter matrix and the content offset.
     */
    public void transformPath(Path path) {
        path.transform((Matrix) this.viewMatrix);
        path.transform(((ChartValueFormatter) this.bounds).matrix);
        path.transform((Matrix) this.contentMatrix);
    }

    /**
     * Works in place on interleaved x,y pairs. It undoes the content offset first, then the
     * formatter matrix, then the value scaling.
     */
    public void mapInverse(float[] fArr) {
        Matrix matrix = (Matrix) this.scratchMatrix;
        // Reset to identity, so if the content matrix cannot be inverted the first mapping leaves
        // the points unchanged.
        matrix.reset();
        ((Matrix) this.contentMatrix).invert(matrix);
        matrix.mapPoints(fArr);
        ((ChartValueFormatter) this.bounds).matrix.invert(matrix);
        matrix.mapPoints(fArr);
        ((Matrix) this.viewMatrix).invert(matrix);
        matrix.mapPoints(fArr);
    }

    /**
     * The forward counterpart of mapInverse: maps value-space pairs to pixels in place.
     */
    public void mapPoints2(float[] fArr) {
        ((Matrix) this.viewMatrix).mapPoints(fArr);
        ((ChartValueFormatter) this.bounds).matrix.mapPoints(fArr);
        ((Matrix) this.contentMatrix).mapPoints(fArr);
    }

    /**
     * f and f4 are the x and y minimums, and f2 and f3 are the x and y ranges. Example: a 200 by
     * 100 rect with ranges 50 and 10 gives scales 4 and 10. The point (f+5, f4+2) then maps to
     * (20, -20).
     */
    public void setupFlipMatrix(float f, float f2, float f3, float f4) {
        Matrix matrix = (Matrix) this.viewMatrix;
        ChartValueFormatter chartValueFormatter = (ChartValueFormatter) this.bounds;
        float width = chartValueFormatter.rect.width() / f2;
        float height = chartValueFormatter.rect.height() / f3;
        // A nonzero size divided by a zero range gives infinity. Replacing it with 0 keeps the
        // matrix finite and collapses that axis.
        if (Float.isInfinite(width)) {
            width = 0.0f;
        }
        if (Float.isInfinite(height)) {
            height = 0.0f;
        }
        matrix.reset();
        matrix.postTranslate(-f, -f4);
        matrix.postScale(width, -height);
    }

    public void updateOffsetMatrix() {
        ChartValueFormatter chartValueFormatter = (ChartValueFormatter) this.bounds;
        Matrix matrix = (Matrix) this.contentMatrix;
        matrix.reset();
        RectF rectF = chartValueFormatter.rect;
        // The y term reduces to rect.bottom. For example, height 500 and bottom 450 give 500 - 50
        // = 450. Together with the flipped y, values then grow upward from the bottom-left corner
        // of the content rect.
        matrix.postTranslate(rectF.left, chartValueFormatter.height - (chartValueFormatter.height - rectF.bottom));
    }

    public ViewMatrixTransformer() {}
}
