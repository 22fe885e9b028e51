/*
 * Resumption record for AdUnlockState.emit. It keeps the last result and a label; on resume it
 * sets the label's sign bit, then calls emit again with a null value and itself.
 */
package app.scroll;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.image.AdUnlockState;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdUnlockState owner;

    public EmitContinuation(AdUnlockState owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
