/*
 * Coroutine body that converts a dp distance to whole pixels using the given Density and stores
 * the result in the owner's spacingPx state. create rebuilds the block with the same density,
 * owner and dp for each run. invoke runs the block at once and returns Unit.
 */
package app.scroll;

import androidx.compose.ui.unit.Density;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DensityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float dp;
    public final Density density;
    public final PagerState2 owner;

    public DensityContinuation(Density density, PagerState2 owner, float dp, Continuation $completion) {
        super(2, $completion);
        this.density = density;
        this.owner = owner;
        this.dp = dp;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new DensityContinuation(density, owner, dp, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        DensityContinuation instance = (DensityContinuation) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unitValue = Unit.INSTANCE;
        instance.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // The value is rounded, not truncated: at density 2.5, a dp of 3 gives 7.5 px, which
        // becomes 8. ScrollItemContinuation adds this stored spacing to each item's size.
        owner.spacingPx.setValue(density.roundToPx_0680j_4(dp));
        return Unit.INSTANCE;
    }
}
