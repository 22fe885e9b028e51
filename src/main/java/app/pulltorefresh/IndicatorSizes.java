package app.pulltorefresh;

import androidx.compose.ui.unit.Dp;

import androidx.compose.animation.core.LayoutHelperKt;

/**
 * Five Dp measurements, stored as raw floats, that size the pull-to-refresh indicator.
 */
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

    /**
     * Compares every field through Dp equality and stops at the first difference.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IndicatorSizes)) {
            return false;
        }
        IndicatorSizes that = (IndicatorSizes) o;
        if (!Dp.equals_impl0(this.size, that.size)) {
            return false;
        }
        if (!Dp.equals_impl0(this.arcRadius, that.arcRadius)) {
            return false;
        }
        if (!Dp.equals_impl0(this.strokeWidth, that.strokeWidth)) {
            return false;
        }
        if (!Dp.equals_impl0(this.arrowWidth, that.arrowWidth)) {
            return false;
        }
        return Dp.equals_impl0(this.arrowHeight, that.arrowHeight);
    }

    public final int hashCode() {
        // Folds size, arcRadius, strokeWidth and arrowWidth, each multiplied by 31, then adds
        // arrowHeight, so all five fields that equals checks are included.
        int result = LayoutHelperKt.combineDpHash(this.arrowWidth, LayoutHelperKt.combineDpHash(this.strokeWidth, LayoutHelperKt.combineDpHash(this.arcRadius, Dp.hashCode_impl(this.size) * 31, 31), 31), 31);
        return Dp.hashCode_impl(this.arrowHeight) + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SwipeRefreshIndicatorSizes(size=");
        // Each call appends the value and then the next field's label. That is why each label lags
        // its value by one line, and arrowHeight is appended separately at the end.
        LayoutHelperKt.appendDp(sb, ", arcRadius=", this.size);
        LayoutHelperKt.appendDp(sb, ", strokeWidth=", this.arcRadius);
        LayoutHelperKt.appendDp(sb, ", arrowWidth=", this.strokeWidth);
        LayoutHelperKt.appendDp(sb, ", arrowHeight=", this.arrowWidth);
        sb.append((Object) Dp.toString_impl(this.arrowHeight));
        sb.append(')');
        return sb.toString();
    }
}
