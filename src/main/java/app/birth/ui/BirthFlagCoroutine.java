package app.birth.ui;

import app.continuation.ContinuationRef;
import app.functions.ComposeFunction2;
import app.result.Results;
import app.runtime.UnitValue;
import app.suspend.SuspendLambdaBase;

/**
 * A two-argument suspend lambda that applies the captured repeat mode to the player.
 */
public final class BirthFlagCoroutine extends SuspendLambdaBase implements ComposeFunction2 {
    public final BirthVideoState state;
    public final int repeatMode;

    public BirthFlagCoroutine(BirthVideoState birthVideoState, int i, ContinuationRef continuation) {
        super(2, continuation);
        this.state = birthVideoState;
        this.repeatMode = i;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef completion) {
        return new BirthFlagCoroutine(this.state, this.repeatMode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is created per call, and its invokeSuspend result is dropped.
        BirthFlagCoroutine coroutine = (BirthFlagCoroutine) create(scope, (ContinuationRef) continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed result is rethrown before the player is changed.
        Results.throwOnFailure(value);
        // The repeat mode is passed through without checking its range.
        this.state.player.setRepeatMode(this.repeatMode);
        return UnitValue.INSTANCE;
    }
}
