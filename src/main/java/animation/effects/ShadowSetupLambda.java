/*
 * Suspend lambda that pushes a captured color animation, angle and reset choice into a
 * PlaybackState. invoke makes a fresh instance through create and runs its body at once. The body
 * writes colorSource, the angle, state 1 and a false resetState, then optionally lastTime.
 */
package animation.effects;

import app.errors.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import model.Animation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShadowSetupLambda extends SuspendLambda implements Function1<Object, Object> {
    public final PlaybackState applier;
    public final Animation color;
    public final float angle;
    public final boolean resetShadow;

    public ShadowSetupLambda(PlaybackState applier, Animation color, float angle, boolean resetShadow,
                             Continuation continuation) {
        super(1, continuation);
        this.applier = applier;
        this.color = color;
        this.angle = angle;
        this.resetShadow = resetShadow;
    }

    /**
     * Copies all four captured values into a new instance bound to the given continuation, so each
     * invoke runs on its own object.
     */
    @Override
    public final Continuation create(Continuation continuation) {
        float angle = this.angle;
        boolean resetShadow = this.resetShadow;
        return new ShadowSetupLambda(applier, color, angle, resetShadow, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // The body has no suspension point, so invoke discards invokeSuspend's return and always
        // yields Unit.
        ShadowSetupLambda create = (ShadowSetupLambda) create((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any state is written.
        AppUtils.throwOnFailure(result);

        Animation animation = this.color;
        PlaybackState shadowLayerApplier = this.applier;
        shadowLayerApplier.colorSource.setValue(animation);
        shadowLayerApplier.setAngle(this.angle);
        shadowLayerApplier.setState(1);
        shadowLayerApplier.resetState.setValue(Boolean.FALSE);

        // Optionally clears the last recorded time.
        if (this.resetShadow) {
            shadowLayerApplier.lastTime.setValue(Long.MIN_VALUE);
        }

        return Unit.INSTANCE;
    }
}
