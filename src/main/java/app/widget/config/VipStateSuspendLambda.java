package app.widget.config;

import app.errors.AppUtils;

/**
 * This one-argument suspend block reads the owner's widgetStyle when it runs, not when it is
 * created, so it returns the current value.
 */
public final class VipStateSuspendLambda extends lambdas.SuspendLambda implements kotlin.jvm.functions.Function1 {
    public final NormalWidgetEditFragment viewModel;

    public VipStateSuspendLambda(NormalWidgetEditFragment normalWidgetEditFragment, coroutines.Continuation continuation) {
        this.viewModel = normalWidgetEditFragment;
        super(1, continuation);
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation) {
        return new VipStateSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((VipStateSuspendLambda) create((coroutines.Continuation) completion)).invokeSuspend(Lazy.UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is surfaced here, before the style is read.
        AppUtils.throwOnFailure(result);
        return this.viewModel.widgetStyle;
    }
}
