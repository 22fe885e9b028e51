/*
 * Continuation object for the suspending RewardAdHelper.runRewardFlow. invokeSuspend stores the
 * value it resumes with, sets the sign bit of label and calls runRewardFlow again with this same
 * object. The public fields are left for runRewardFlow to read and write.
 */
package app.boot;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import core.ResultKt;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.Serializable;

import page.WidgetSizeType;

public final class FetchContinuation extends ContinuationImpl {
    public String code;
    public Activity activity;
    public String name;
    public int count;
    public PageInfoProvider exceptionOrNull;
    public int label;
    public WidgetSizeType log;
    public RewardAdHelper repository;
    public Object result;
    public final RewardAdHelper owner;
    public Function0 url;

    public FetchContinuation(final RewardAdHelper owner, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Passing this object back hands runRewardFlow the stored result and the flagged label on
        // re-entry.
        final Serializable serializable = this.owner.runRewardFlow(this);
        if (serializable == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return serializable;
        }
        // Any value other than the suspend marker is treated as finished and wrapped in ResultKt.
        return new ResultKt(serializable);
    }
}
