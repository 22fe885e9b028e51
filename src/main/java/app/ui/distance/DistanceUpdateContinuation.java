/*
 * Suspend block that takes only a continuation: each run calls update on the captured
 * FriendsDistanceViewModel and returns Unit, finishing in one step because it never suspends.
 */
package app.ui.distance;

public final class DistanceUpdateContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final FriendsDistanceViewModel viewModel;

    public DistanceUpdateContinuation(FriendsDistanceViewModel distanceViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = distanceViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new DistanceUpdateContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value) {
        // Builds a fresh copy bound to the given continuation and runs its body at once with Unit
        // as the starting result, so each call gets its own state.
        return ((DistanceUpdateContinuation) create((kotlin.coroutines.Continuation) value)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        this.viewModel.update();
        return kotlin.Unit.INSTANCE;
    }
}
