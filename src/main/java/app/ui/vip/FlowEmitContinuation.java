package app.ui.vip;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.locale.FlowEmitter;

/**
 * Keeps the resume value and label between calls. The result is stored before emit is re-entered
 * so emit can read it.
 */
public final class FlowEmitContinuation extends ContinuationImpl {
    public final FlowEmitter flowCollector;
    public int label;
    public Object result;

    public FlowEmitContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.flowCollector = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.flowCollector.emit(null, this);
    }
}
