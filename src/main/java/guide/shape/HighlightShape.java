/*
 * Holds the paint and sizing values for a highlight shape, plus a holder built lazily from
 * HolderFactory.FACTORY through WidgetUtil.createSynchronizedLazy.
 */
package guide.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import app.widget.util.WidgetUtil;

import kotlin.Lazy;

public final class HighlightShape {
    public final Lazy holder = WidgetUtil.createSynchronizedLazy(HolderFactory.FACTORY);
    public final Paint paint;
    public final float spacing;
    public final float size;
    public RectF bounds;

    public HighlightShape(float spacing, float size, float blurRadius) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque white.
        int flags = 1;
        Paint paint = new Paint(flags);
        paint.setDither(true);
        paint.setColor(-1);
        this.paint = paint;
        float filter = blurRadius;
        // BlurMaskFilter rejects a radius of zero or less, so the blur is only set for positive
        // values.
        if (filter > 0) {
            BlurMaskFilter filterCopy = new BlurMaskFilter(filter, BlurMaskFilter.Blur.SOLID);
            paint.setMaskFilter(filterCopy);
        }

        this.spacing = spacing;
        this.size = size;
    }
}
