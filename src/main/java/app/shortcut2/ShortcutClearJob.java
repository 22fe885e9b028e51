/*
 * A coroutine body that, when the captured shortcut list is empty and AppUtils.isHonorDevice()
 * returns true, runs the cleanup callback, resets the ShortcutIconCreator's counter and pending
 * collection, and shows the shortcut-permission dialog. create builds a fresh instance with the
 * same captured values for each run, and invoke starts it with Unit. The body never suspends and
 * always completes with Unit.
 */
package app.shortcut2;

import io.belvinor.android.box.util.shortcut.ShortcutIconCreator;

import java.util.List;

import app.data.store.PermissionDialogHelper;
import app.bootstrap.ValueProvider;
import app.flags.FeatureFlags;
import app.invocation.BluetoothViewState;
import app.widget4.AppUtils;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class ShortcutClearJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List shortcuts;
    public final BluetoothViewState cleanup;
    public final ShortcutIconCreator creator;

    public ShortcutClearJob(List list, BluetoothViewState cleanup, ShortcutIconCreator creator, Continuation continuation) {
        super(2, continuation);
        this.shortcuts = list;
        this.cleanup = cleanup;
        this.creator = creator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShortcutClearJob(this.shortcuts, this.cleanup, this.creator, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShortcutClearJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // A non-empty list ends the body without any effect.
        if (this.shortcuts.size() == 0) {
            Object lazyValue = FeatureFlags.INSTANCE;
            if (AppUtils.isHonorDevice()) {
                this.cleanup.invoke();
                this.creator.setCounter(0);
                this.creator.pending.clear();
                PermissionDialogHelper.showShortcutPermissionDialog(this.creator.getContext(), new ValueProvider(3));
            }
        }
        return Unit.INSTANCE;
    }
}
