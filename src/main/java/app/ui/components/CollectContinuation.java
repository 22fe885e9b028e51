/*
 * Holds the suspended state of a FlowCollector.emit call, meaning the collector, the last result
 * and the label. invokeSuspend feeds that state back into emit to carry on.
 */
package app.ui.components;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public final FlowCollector flow;
    public Object result;
    public int label;

    public CollectContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Calls emit again on the same collector with this object, so emit continues from the
        // saved label and result rather than from its start.
        return this.flow.emit(null, this);
    }
}
