package app.pridero.ui;

import androidx.compose.runtime.MutableState;

import app.errors.AppUtils;
import continuation.Continuation;
import coroutines.CoroutineScope;
import functions.ComposeFunction2;
import lazy.UnitValue;
import suspending.SuspendLambda;

/**
 * Coroutine body that stores the ThemeInstallIconItem itself into imageState, not an image request
 * built from it.
 */
public final class SetValueContinuation extends SuspendLambda implements ComposeFunction2 {
    public final MutableState $imageState;
    public final ThemeInstallIconItem $source;

    public SetValueContinuation(MutableState mutableState, ThemeInstallIconItem themeInstallIconItem, Continuation continuation) {
        super(2, continuation);
        this.$imageState = mutableState;
        this.$source = themeInstallIconItem;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new SetValueContinuation(this.$imageState, this.$source, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Makes a fresh copy through create, using the caller's continuation, and runs it at once.
        // The scope argument is only cast and is not kept.
        SetValueContinuation continuation = (SetValueContinuation) this.create((CoroutineScope) object, (Continuation) object2);
        UnitValue unit = UnitValue.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Checked before any state is written, so a failed resume stops here.
        AppUtils.throwOnFailure(object);
        this.$imageState.setValue(this.$source);
        return UnitValue.INSTANCE;
    }
}
