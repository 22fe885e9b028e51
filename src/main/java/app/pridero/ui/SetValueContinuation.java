/*
 * Sets a Compose state to a fixed icon item as a coroutine body that never suspends. invoke runs a
 * fresh copy built by create with Unit as the resume value, so each call performs the write once
 * and returns Unit.
 */
package app.pridero.ui;

import androidx.compose.runtime.MutableState;

import app.errors.AppUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetValueContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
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
        SetValueContinuation continuation = (SetValueContinuation) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        AppUtils.throwOnFailure(object);
        // The state receives the item itself, not an image request, so whatever reads it must
        // expect a ThemeInstallIconItem.
        this.$imageState.setValue(this.$source);
        return Unit.INSTANCE;
    }
}
