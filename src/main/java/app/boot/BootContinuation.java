package app.boot;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import core.ResultBox;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BootContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RewardAdHelper owner;

    public BootContinuation(final RewardAdHelper owner, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // If the wait suspends, the marker is returned as is. Otherwise the caller gets the value
        // wrapped in a Result (ResultBox).
        final Object b = this.owner.awaitReady(this);
        if (b == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return b;
        }
        return ResultBox.box(b);
    }
}
