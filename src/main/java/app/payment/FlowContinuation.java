package app.payment;

import app.errors.AppUtils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowContinuation extends ContinuationImpl {

    public int stateBits;

    public Object result;

    public FlowContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resume before re-entering updateProfile with this saved
        // frame.
        this.stateBits |= Integer.MIN_VALUE;
        return AppUtils.updateProfile(this);
    }
}
