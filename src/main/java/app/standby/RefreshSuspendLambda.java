package app.standby;

import app.compose.ComposeFunction2;
import app.coroutine.CoroutineContinuation;
import app.coroutine.impl.SuspendLambdaBase;
import app.coroutine.scope.CoroutineScopeHolder;
import app.errors.AppUtils;
import app.util.UnitValue;

/**
 * Runs one refresh of the view model.
 */
public final class RefreshSuspendLambda extends SuspendLambdaBase implements ComposeFunction2 {

    public final StandbyExploreViewModel viewModel;

    public RefreshSuspendLambda(StandbyExploreViewModel standbyExploreViewModel, CoroutineContinuation continuation) {
        super(2, continuation);
        this.viewModel = standbyExploreViewModel;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new RefreshSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call. invokeSuspend runs synchronously and never suspends, so Unit
        // comes back at once.
        RefreshSuspendLambda refreshSuspendLambda = (RefreshSuspendLambda) create((CoroutineScopeHolder) obj, (CoroutineContinuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        refreshSuspendLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UnitValue unitValue;
        // A failed resume value is rethrown here before refresh runs.
        AppUtils.throwOnFailure(obj);
        this.viewModel.refresh();
        unitValue = UnitValue.INSTANCE;
        return unitValue;
    }
}
