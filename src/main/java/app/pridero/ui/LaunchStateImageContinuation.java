/*
 * Launches the path-aware image load for an icon item on a captured coroutine scope. Unlike
 * LaunchLoadContinuation, it also carries a state holding the picked file path. It launches a
 * LoadStateImageContinuation, which reads that path when it runs instead of the item's own path
 * field. This body returns as soon as the launch call returns.
 */
package app.pridero.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.errors.AppUtils;
import kotlin.coroutines.Continuation;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LaunchStateImageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    /**
     * Passed on unread, because LoadStateImageContinuation reads the path from it when it runs, so
     * the value present at that moment is the one loaded.
     */
    public final MutableState $pathState;
    public final ThemeInstallIconItem $source;
    public final Context $context;
    public final MutableState $imageState;

    public LaunchStateImageContinuation(CoroutineScope coroutineScope, MutableState mutableState, ThemeInstallIconItem themeInstallIconItem, Context context, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.$pathState = mutableState;
        this.$source = themeInstallIconItem;
        this.$context = context;
        this.$imageState = mutableState2;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        Context context = this.$context;
        MutableState mutableState = this.$imageState;
        // create keeps the captured scope and states and discards its first argument, so the scope
        // given to invoke is never used.
        return new LaunchStateImageContinuation(this.scope, this.$pathState, this.$source, context, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        LaunchStateImageContinuation continuation = (LaunchStateImageContinuation) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        AppUtils.throwOnFailure(object);
        MutableState imageState = this.$imageState;
        MutableState pathState = this.$pathState;
        ThemeInstallIconItem source = this.$source;
        Context context = this.$context;
        LoadStateImageContinuation loadStateImageContinuation = new LoadStateImageContinuation(pathState, source, context, imageState, null);
        CoroutineLauncher.launch(this.scope, null, 0, loadStateImageContinuation, 3);
        return Unit.INSTANCE;
    }
}
