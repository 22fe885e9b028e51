/*
 * Wraps the saving of a time widget as a suspend lambda that never suspends. invoke calls create()
 * to get a fresh copy bound to the caller's continuation and runs its body, which reads the
 * fragment's item id, selected style and selected position and passes them to
 * TimeWidgetViewModel.update.
 */
package app.fliptime;

import app.errors.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ViewModelUpdateAction extends SuspendLambda implements Function1<Object, Object> {
    public final TimeWidgetSettingFragment viewModel;

    public ViewModelUpdateAction(TimeWidgetSettingFragment fragment, Continuation continuation) {
        super(1, continuation);
        this.viewModel = fragment;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ViewModelUpdateAction(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((ViewModelUpdateAction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // If the resume value carries a failure it is thrown here, before any update runs.
        AppUtils.throwOnFailure(obj);
        ((TimeWidgetViewModel) this.viewModel.getViewModel()).update(this.viewModel.getItemId(), this.viewModel.selectedStyle, this.viewModel.selectedPosition);
        // The three values are read when the body runs, not when the lambda is created, so the
        // update saves the latest selection.
        return Unit.INSTANCE;
    }
}
