/*
 * Wraps a call to the view model's update as a one-argument suspend lambda that yields Unit.
 * invoke creates a copy bound to the given continuation and runs its body immediately. It discards
 * the body's result and returns Unit itself, unlike CountSuspendLambda, which returns its body's
 * value.
 */
package app.drink;

import app.viewmodel.collect.ExploreWidgetViewModel;

public final class UpdateSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final ExploreWidgetViewModel viewModel;

    public UpdateSuspendLambda(ExploreWidgetViewModel exploreWidgetViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = exploreWidgetViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Each start needs its own instance tied to the caller's continuation, while the view
        // model reference is shared between copies.
        return new UpdateSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        UpdateSuspendLambda updateSuspendLambda = (UpdateSuspendLambda) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        updateSuspendLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any failure in the resume value is rethrown before update runs.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.update();
        return kotlin.Unit.INSTANCE;
    }
}
