package app.locale;

import continuations.Resumable;

import suspending.ContinuationBase;

public final class FlowCollectOnceContinuation extends ContinuationBase {
    public final FlowEmitter collector;
    public int label;
    public Object result;

    public FlowCollectOnceContinuation(FlowEmitter collector, Resumable completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption via the sign bit; emit then continues from label.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
