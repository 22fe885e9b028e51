/*
 * Immutable set of five Dp measurements for a swipe-refresh indicator: overall size, arc radius,
 * stroke width, and the arrow's width and height. Equality compares each float with Float.compare.
 * hashCode and toString walk the same five fields in a fixed order.
 */
package app.pulltorefresh;

import androidx.compose.ui.unit.Dp;

import androidx.compose.animation.core.LayoutHelperKt;

public final class IndicatorSizes {
    public final float arcRadius;
    public final float arrowHeight;
    public final float arrowWidth;
    public final float size;
    public final float strokeWidth;

    public IndicatorSizes(float size, float arcRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        this.size = size;
        this.arcRadius = arcRadius;
        this.strokeWidth = strokeWidth;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IndicatorSizes)) {
            return false;
        }
        IndicatorSizes that = (IndicatorSizes) o;
        // Float.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which
        // keeps equals consistent with the Float.hashCode used for arrowHeight.
        if (Float.compare(this.size, that.size) != 0) {
            return false;
        }
        if (Float.compare(this.arcRadius, that.arcRadius) != 0) {
            return false;
        }
        if (Float.compare(this.strokeWidth, that.strokeWidth) != 0) {
            return false;
        }
        if (Float.compare(this.arrowWidth, that.arrowWidth) != 0) {
            return false;
        }
        return Float.compare(this.arrowHeight, that.arrowHeight) == 0;
    }

    public final int hashCode() {
        // combineDpHash calls are nested: size is combined first with seed 0, then arcRadius,
        // strokeWidth and arrowWidth, each with 31. arrowHeight is added last through
        // Float.hashCode.
        int result = LayoutHelperKt.combineDpHash(this.arrowWidth, LayoutHelperKt.combineDpHash(this.strokeWidth, LayoutHelperKt.combineDpHash(this.arcRadius, LayoutHelperKt.combineDpHash(this.size, 0, 31), 31), 31), 31);
        return Float.hashCode(this.arrowHeight) + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SwipeRefreshIndicatorSizes(size=");
        // The labels run one step ahead of the values, since the builder already ends with
        // "size=". Each call passes one field's value with the next field's label, and the last
        // call passes an empty label, leaving only the closing parenthesis.
        LayoutHelperKt.appendDp(sb, ", arcRadius=", this.size);
        LayoutHelperKt.appendDp(sb, ", strokeWidth=", this.arcRadius);
        LayoutHelperKt.appendDp(sb, ", arrowWidth=", this.strokeWidth);
        LayoutHelperKt.appendDp(sb, ", arrowHeight=", this.arrowWidth);
        LayoutHelperKt.appendDp(sb, "", this.arrowHeight);
        sb.append(')');
        return sb.toString();
    }
}
