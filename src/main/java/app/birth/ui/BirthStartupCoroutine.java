package app.birth.ui;

import app.album.publish.LazyConstantProvider;
import app.continuation.ContinuationRef;
import app.errors.AppUtils;
import app.functions.ComposeFunction2;
import app.result.Results;
import app.runtime.UnitValue;
import app.suspend.SuspendLambdaBase;

/**
 * A two-argument suspend lambda that starts playback for the captured state.
 */
public final class BirthStartupCoroutine extends SuspendLambdaBase implements ComposeFunction2 {
    public final BirthVideoState state;

    public BirthStartupCoroutine(BirthVideoState birthVideoState, ContinuationRef continuation) {
        super(2, continuation);
        this.state = birthVideoState;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef completion) {
        // Each start gets a fresh instance bound to the new completion, sharing the same state.
        return new BirthStartupCoroutine(this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend runs synchronously here, and its return value is discarded in favour of
        // Unit.
        BirthStartupCoroutine coroutine = (BirthStartupCoroutine) create(scope, (ContinuationRef) continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // If a failed result is passed in, this rethrows before any state is touched.
        Results.throwOnFailure(value);
        AppUtils.setLogTag(null, new LazyConstantProvider(11));
        final BirthVideoState videoState = this.state;
        videoState.logger.log(new LazyConstantProvider(13));
        // Playback starts last, after both log calls.
        videoState.player.setPlayWhenReady(true);
        return UnitValue.INSTANCE;
    }
}
