/*
 * Starts the image load for an icon item from a captured coroutine scope. Its body does no loading
 * itself. It builds a LoadImageContinuation from the item, context and image state and launches it
 * on the stored scope. This body therefore returns at once while the load runs as its own
 * coroutine.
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

public final class LaunchLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the scope given at construction, not the one passed to invoke: create and invoke
     * both ignore their first argument, so the loader is always launched here.
     */
    public final CoroutineScope scope;
    public final ThemeInstallIconItem $source;
    public final Context $context;
    public final MutableState $imageState;

    public LaunchLoadContinuation(CoroutineScope coroutineScope, ThemeInstallIconItem themeInstallIconItem, Context context, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.$source = themeInstallIconItem;
        this.$context = context;
        this.$imageState = mutableState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        Context context = this.$context;
        MutableState mutableState = this.$imageState;
        return new LaunchLoadContinuation(this.scope, this.$source, context, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        LaunchLoadContinuation continuation = (LaunchLoadContinuation) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        AppUtils.throwOnFailure(object);
        Context context = this.$context;
        MutableState mutableState = this.$imageState;
        ThemeInstallIconItem source = this.$source;
        // Built with a null continuation, because it is handed to the launch call as the block to
        // run rather than resumed directly.
        LoadImageContinuation loadImageContinuation = new LoadImageContinuation(source, context, mutableState, null);
        CoroutineLauncher.launch(this.scope, null, 0, loadImageContinuation, 3);
        return Unit.INSTANCE;
    }
}
