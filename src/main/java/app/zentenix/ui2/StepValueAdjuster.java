/*
 * Steps an integer value down or up by a fixed amount and reports the result through onResult,
 * without writing the state itself. Kind 0 subtracts step, and any other kind adds it. Both the
 * current value and step are truncated to int first, so value 5 with step 2.9 gives 3 or 7.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.MutableState;

public final class StepValueAdjuster implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onResult;
    public final MutableState value;
    public final Number step;

    public StepValueAdjuster(final kotlin.jvm.functions.Function1 onResult, final MutableState value, Number step, int i) {
        this.kind = i;
        this.onResult = onResult;
        this.value = value;
        this.step = step;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // No bounds are checked here, and the arithmetic wraps silently on int overflow.
                final Integer number = ((Number) this.value.getValue()).intValue() - this.step.intValue();
                this.onResult.invoke(number);
                return kotlin.Unit.INSTANCE;

            default:
                final int i = ((Number) this.value.getValue()).intValue();
                final Integer number1 = this.step.intValue() + i;
                this.onResult.invoke(number1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
