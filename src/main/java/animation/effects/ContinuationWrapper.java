/*
 * Keeps the state of BaseHelper.awaitLottieComposition between resumptions. result receives the
 * value passed back in, and the other fields hold values that must survive suspension.
 * invokeSuspend re-enters that function with null arguments and this wrapper as its continuation.
 */
package animation.effects;

import app.bundle.BaseHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public String name;
    public Object value;
    public Object state;
    public String tag;
    public int label;

    public ContinuationWrapper(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return BaseHelper.awaitLottieComposition(null, null, null, null, null, null, this);
    }
}
