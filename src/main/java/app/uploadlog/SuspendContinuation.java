/*
 * Stores the suspended state of LogStore.flushPending as a Kotlin continuation. invokeSuspend
 * saves the resumed value and calls flushPending again with this object, so the method can
 * continue where it stopped.
 */
package app.uploadlog;

import java.util.List;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final LogStore target;
    public LogStore worker;
    public List items;
    public Object result;
    public int label;

    public SuspendContinuation(LogStore logStore, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        target = logStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        int cc = label;
        // sign bit marks the state machine as resumed
        label = cc | Integer.MIN_VALUE;
        return target.flushPending(this);
    }
}
