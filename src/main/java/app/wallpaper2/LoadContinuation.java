/*
 * Suspension frame for MaterialPagingSource.load that holds the resume point in label, the resumed
 * value in result, and the owning source, so load can continue where it suspended.
 */
package app.wallpaper2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final MaterialPagingSource owner;

    public LoadContinuation(MaterialPagingSource materialPagingSource, Continuation continuation) {
        super(continuation);
        this.owner = materialPagingSource;
    }

    // Marks the frame as resumed and re-enters load with it.
    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // OR with the sign bit leaves the lower 31 bits, the resume point, unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
