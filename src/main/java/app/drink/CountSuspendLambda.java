/*
 * Wraps a single call to the view model's saveWidget as a one-argument suspend lambda and returns
 * the result boxed as an Integer. invoke builds a fresh copy bound to the given continuation and
 * runs its body at once. The body has no suspension point, so the Integer comes back directly from
 * invoke.
 */
package app.drink;

import app.viewmodel.collect.ExploreWidgetViewModel;

public final class CountSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final ExploreWidgetViewModel viewModel;

    public CountSuspendLambda(ExploreWidgetViewModel exploreWidgetViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = exploreWidgetViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new CountSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CountSuspendLambda) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure carried by the resume value before saveWidget is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        return new Integer(this.viewModel.saveWidget());
    }
}
