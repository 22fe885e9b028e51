/*
 * Suspend block that starts playback for a BirthVideoState: it sets a log tag, logs through the
 * state's logger, then tells the player to play when ready. invoke creates a fresh copy bound to
 * the given continuation and runs the body directly, returning Unit.
 */
package app.birth.ui;

import app.album.publish.LazyConstantProvider;
import kotlin.coroutines.Continuation;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BirthStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BirthVideoState state;

    public BirthStartupCoroutine(BirthVideoState birthVideoState, Continuation continuation) {
        super(2, continuation);
        this.state = birthVideoState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BirthStartupCoroutine(this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BirthStartupCoroutine coroutine = (BirthStartupCoroutine) create(scope, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // The tag is set first, with a null first argument, so that it is in place before the log
        // call below.
        AppUtils.setLogTag(null, new LazyConstantProvider(11));
        final BirthVideoState videoState = this.state;
        videoState.logger.log(new LazyConstantProvider(13));
        // Playback is requested only after the log call, and only once a failed incoming result
        // has been rethrown above.
        videoState.player.setPlayWhenReady(true);
        return Unit.INSTANCE;
    }
}
