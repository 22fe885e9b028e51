/*
 * Coroutine body that asks its LandingViewModel to load. The runtime calls create to get a fresh
 * instance for each start, and invokeSuspend rethrows a failed incoming result, then calls
 * loadOnce and finishes without suspending.
 */
package app.ui.material;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LandingViewModel viewModel;

    public RefreshSuspendLambda(LandingViewModel landingViewModel, Continuation completion) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, completion);
        this.viewModel = landingViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is ignored; only the view model moves to the new instance.
        return new RefreshSuspendLambda(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RefreshSuspendLambda lambda = (RefreshSuspendLambda) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is discarded, which is fine because the body never
        // suspends and always yields Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure in the resumed result is thrown here, before any load begins.
        AppUtils.throwOnFailure(result);
        viewModel.loadOnce();
        return Unit.INSTANCE;
    }
}
