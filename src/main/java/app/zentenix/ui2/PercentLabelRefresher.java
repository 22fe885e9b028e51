/*
 * Recomputes a percentage label from the current value and then forwards that value to the
 * listener. The percentage is the distance of the value from the range start, divided by span and
 * multiplied by 100, formatted to two decimals with "%" appended. For example, start 0, span 50
 * and value 12.5 give 25 in two-decimal form followed by "%".
 */
package app.zentenix.ui2;

import androidx.compose.runtime.MutableState;

import app.widget4.AppUtils;

public final class PercentLabelRefresher implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MutableState text;
    public final MutableState value;
    public final kotlin.ranges.ClosedFloatingPointRange range;
    public final float span;
    public final kotlin.jvm.functions.Function1 onChange;

    public PercentLabelRefresher(final MutableState text, final MutableState value, final kotlin.ranges.ClosedFloatingPointRange range, final float span, final kotlin.jvm.functions.Function1 onChange) {
        this.text = text;
        this.value = value;
        this.range = range;
        this.span = span;
        this.onChange = onChange;
    }

    @Override
    public kotlin.Unit invoke() {
        // Math.abs makes a value below the start read as a positive distance. A span of 0 makes
        // the float division yield Infinity or NaN.
        final String percentageText = AppUtils.formatFloatTwoDecimals(Math.abs(((Number) this.value.getValue()).floatValue() - ((Number) this.range.getStart()).floatValue()) / this.span * 100).concat("%");
        // The label is set before the listener is notified.
        this.text.setValue(percentageText);
        this.onChange.invoke(this.value.getValue());
        return kotlin.Unit.INSTANCE;
    }
}
