/*
 * Handles value changes by updating a percentage label and passing the value on. It has two modes,
 * chosen by which constructor is used. The constructor that takes the range first sets kind 0,
 * which expects Integer input and clamps it to the range. The constructor that takes the label
 * first sets kind 1, which expects Float input and forwards it unchanged. Both modes compute
 * |value - start| / span * 100, formatted to two decimals with "%" appended.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.MutableState;

import app.widget4.AppUtils;

public final class PercentLabelUpdater implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int kind;
    public final MutableState label;
    public final kotlin.ranges.ClosedFloatingPointRange range;
    public final float span;
    public final kotlin.jvm.functions.Function1 onChange;

    public PercentLabelUpdater(final MutableState label, final kotlin.ranges.ClosedFloatingPointRange range, final float span, final kotlin.jvm.functions.Function1 onChange) {
        this.kind = 1;
        this.label = label;
        this.range = range;
        this.span = span;
        this.onChange = onChange;
    }

    public PercentLabelUpdater(final kotlin.ranges.ClosedFloatingPointRange range, final MutableState label, final float span, final kotlin.jvm.functions.Function1 onChange) {
        this.kind = 0;
        this.range = range;
        this.label = label;
        this.span = span;
        this.onChange = onChange;
    }

    @Override
    public kotlin.Unit invoke(final Object newValue) {
        switch (this.kind) {
            case 0:
                // An argument that is not an Integer fails this cast with ClassCastException.
                final int newValueInt = (Integer) newValue;
                final float function1 = (float) newValueInt;
                final kotlin.ranges.ClosedFloatingPointRange closedFloatRange = this.range;
                final float current = ((Number) closedFloatRange.getStart()).floatValue();
                final float current2 = ((Number) closedFloatRange.getEndInclusive()).floatValue();
                // Values outside the open range are clamped to its bounds
                final boolean b = function1 > current && function1 < current2;
                // A value strictly between the bounds keeps its original int. A value at or below
                // the start becomes (int) start, and one at or above the end becomes (int) end.
                // With range 0..10, input 15 becomes 10 and input 0 takes the start branch and
                // stays 0. A fractional start such as 2.7 truncates to 2.
                final int percentWhole = b ? newValueInt : (int) (function1 <= current ? current : current2);
                final String percentText = AppUtils.formatFloatTwoDecimals(Math.abs(((float) percentWhole) - current) / this.span * 100).concat("%");
                this.label.setValue(percentText);
                // The listener receives the clamped value, not the raw input.
                onChange.invoke(percentWhole);
                return kotlin.Unit.INSTANCE;
            default:
                // This branch does no clamping: out-of-range floats are formatted and forwarded
                // exactly as received.
                final Float newFloat = (Float) newValue;
                final String progressPercentText = AppUtils.formatFloatTwoDecimals(Math.abs(newFloat.floatValue() - ((Number) this.range.getStart()).floatValue()) / this.span * 100).concat("%");
                this.label.setValue(progressPercentText);
                onChange.invoke(newFloat);
                return kotlin.Unit.INSTANCE;
        }

    }
}
