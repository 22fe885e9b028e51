/*
 * Carries a resumed value and step label back into WheelPickerState.scrollListToItem, chaining to
 * the continuation given to the constructor.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation that resumes WheelPickerState.scrollListToItem after a suspension.
public final class SuspendStepC extends ContinuationImpl {
    public Object result;
    public WheelPickerState savedOwner;
    public int label;
    public final WheelPickerState host;

    public SuspendStepC(WheelPickerState host, kotlin.coroutines.Continuation next) {
        super(next);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters scrollListToItem with
        // 0 and this continuation.
        this.label |= Integer.MIN_VALUE;
        return host.scrollListToItem(0, this);
    }
}
