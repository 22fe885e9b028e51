package app.ui.material;

import common.UnitValue;
import coroutines.Continuation;
import app.errors.AppUtils;
import functions.ComposeFunction2;
import lambdas.SuspendLambda;
import scopes.CoroutineScope;

/**
 * Coroutine body that asks the view model to load; it never suspends.
 */
public final class RefreshSuspendLambda extends SuspendLambda implements ComposeFunction2 {
    public final LandingViewModel viewModel;

    public RefreshSuspendLambda(LandingViewModel landingViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = landingViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshSuspendLambda(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh copy per call keeps each run's state separate.
        RefreshSuspendLambda lambda = (RefreshSuspendLambda) create((CoroutineScope) p1, (Continuation) p2);
        UnitValue unit = UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, before any load starts.
        AppUtils.throwOnFailure(result);
        viewModel.loadOnce();
        return UnitValue.INSTANCE;
    }
}
