/*
 * A coroutine body that calls refresh once on a StandbyExploreViewModel and returns Unit. It does
 * the same work as ExploreSetupAction with kind 0, but in a form that can be launched as a
 * coroutine.
 */
package app.standby;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import kotlin.Unit;

public final class RefreshSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StandbyExploreViewModel viewModel;

    public RefreshSuspendLambda(StandbyExploreViewModel standbyExploreViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = standbyExploreViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke makes a new instance through create and runs its body at once; the scope
        // argument is only cast and is never stored.
        RefreshSuspendLambda refreshSuspendLambda = (RefreshSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        refreshSuspendLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unitValue;
        AppUtils.throwOnFailure(obj);
        this.viewModel.refresh();
        unitValue = Unit.INSTANCE;
        return unitValue;
    }
}
