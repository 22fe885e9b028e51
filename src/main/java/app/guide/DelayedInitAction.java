/*
 * A coroutine body that, when its flag is set, calls setLogTag with a LazyConstantProvider and
 * then starts playback on the given AssetVideoState; with the flag clear it finishes without side
 * effects. create copies both captured values into a new instance bound to the given continuation,
 * and invoke runs that copy once.
 */
package app.guide;

import app.album.publish.LazyConstantProvider;

import app.errors.AppUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;


import kotlinx.coroutines.CoroutineScope;

public final class DelayedInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssetVideoState $callback;
    public final boolean $shouldLog;

    public DelayedInitAction(boolean shouldLog, AssetVideoState callback, Continuation continuation) {
        super(2, continuation);
        this.$shouldLog = shouldLog;
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DelayedInitAction(this.$shouldLog, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each call builds a fresh copy through create for this scope and continuation, then runs
        // its body with Unit as the resume value.
        return ((DelayedInitAction) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Runs before the flag check, so a failed resume result stops the body before any logging
        // or playback.
        AppUtils.throwOnFailure(result);
        if (this.$shouldLog) {
            app.prefs2.AppUtils.setLogTag(null, new LazyConstantProvider(11));
            this.$callback.play();
        }
        return Unit.INSTANCE;
    }
}
