/*
 * Saves the suspended state of FlingScrollConnection.onPreFling_QWom1Mo, including a long offset.
 * invokeSuspend re-enters that method on the connection this object was created for.
 */
package app.ui.components;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlingContinuation extends ContinuationImpl {
    public long offset;
    public Object result;
    public final FlingScrollConnection scrollConnection;
    public int label;

    public FlingContinuation(FlingScrollConnection flingScrollConnection, Continuation continuation) {
        super(continuation);
        this.scrollConnection = flingScrollConnection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The first argument is 0L on every resume; the method picks up from the label and result
        // stored here.
        return this.scrollConnection.onPreFling_QWom1Mo(0L, this);
    }
}
