/*
 * Saves the collector, label and result between suspensions of FlowEmitter.emit. invokeSuspend
 * stores the result, marks label's top bit and re-enters emit with itself.
 */
package app.locale;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectOnceContinuation extends ContinuationImpl {
    public final FlowEmitter collector;
    public int label;
    public Object result;

    public FlowCollectOnceContinuation(FlowEmitter collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
