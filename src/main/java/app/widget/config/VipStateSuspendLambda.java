/*
 * Single-argument coroutine body whose result is the fragment's getWidgetStyle() value.
 * NormalWidgetSettingComposable remembers one with a null continuation, and each invoke creates a
 * fresh instance on the caller's completion and runs it with Unit.
 */
package app.widget.config;

import app.errors.AppUtils;

public final class VipStateSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final NormalWidgetEditFragment viewModel;

    public VipStateSuspendLambda(NormalWidgetEditFragment normalWidgetEditFragment, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = normalWidgetEditFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new VipStateSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((VipStateSuspendLambda) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // Returns the style itself rather than Unit, so invoke hands it straight back to its
        // caller.
        return this.viewModel.getWidgetStyle();
    }
}
