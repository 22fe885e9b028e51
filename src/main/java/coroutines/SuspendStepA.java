/*
 * Carries a resumed value and step label back into WheelPickerState.animateToIndex, chaining to
 * the continuation given to the constructor.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation that resumes WheelPickerState.animateToIndex after a suspension.
public final class SuspendStepA extends ContinuationImpl {
    public Object result;
    public WheelPickerState savedOwner;
    public int label;
    public final WheelPickerState host;

    public SuspendStepA(WheelPickerState host, kotlin.coroutines.Continuation next) {
        super(next);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters animateToIndex with 0
        // and this continuation.
        this.label |= Integer.MIN_VALUE;
        return host.animateToIndex(0, this);
    }
}
