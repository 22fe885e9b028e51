/*
 * Suspend block that sets the repeat mode of a BirthVideoState's player to a value fixed at
 * construction. invoke builds a fresh copy through create, bound to the given continuation, and
 * runs its body at once, returning Unit without suspending.
 */
package app.birth.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BirthFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BirthVideoState state;
    public final int repeatMode;

    public BirthFlagCoroutine(BirthVideoState birthVideoState, int i, Continuation continuation) {
        super(2, continuation);
        this.state = birthVideoState;
        this.repeatMode = i;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BirthFlagCoroutine(this.state, this.repeatMode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BirthFlagCoroutine coroutine = (BirthFlagCoroutine) create(scope, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed result passed in is rethrown here, so in that case the player is left
        // untouched.
        ResultKt.throwOnFailure(value);
        this.state.player.setRepeatMode(this.repeatMode);
        return Unit.INSTANCE;
    }
}
