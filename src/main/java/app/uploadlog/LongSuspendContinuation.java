/*
 * Holds the resumable state of LogUploader.uploadPending as a Kotlin coroutine continuation. When
 * resumed, it records the result and re-enters that method with itself.
 */
package app.uploadlog;

public final class LongSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final LogUploader target;
    public LogUploader worker;
    public long timestamp;
    public Object result;
    public int label;

    public LongSuspendContinuation(LogUploader logUploader, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        target = logUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        int cc = label;
        // sign bit marks the state machine as resumed
        label = cc | Integer.MIN_VALUE;
        // worker and timestamp are not read here; they are left for uploadPending to restore.
        return target.uploadPending(this);
    }
}
