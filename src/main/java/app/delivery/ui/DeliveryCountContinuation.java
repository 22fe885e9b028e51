/*
 * Suspend block that takes only a continuation: each run calls saveWidget on the captured
 * WidgetSettingViewModel and returns the int it gives, boxed as an Integer.
 */
package app.delivery.ui;

public final class DeliveryCountContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final WidgetSettingViewModel settings;

    public DeliveryCountContinuation(WidgetSettingViewModel widgetSettingViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.settings = widgetSettingViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new DeliveryCountContinuation(this.settings, continuation);
    }

    @Override
    public final Object invoke(Object value) {
        // Builds a fresh copy bound to the given continuation and runs its body at once, with Unit
        // as the starting result.
        return ((DeliveryCountContinuation) create((kotlin.coroutines.Continuation) value)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return new Integer(this.settings.saveWidget());
    }
}
