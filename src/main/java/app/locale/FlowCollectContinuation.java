package app.locale;

import continuations.Resumable;

import suspending.ContinuationBase;

public final class FlowCollectContinuation extends ContinuationBase {
    public final FlowEmitter collector;
    public int label;
    public Object result;

    public FlowCollectContinuation(FlowEmitter collector, Resumable completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells emit this is a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
