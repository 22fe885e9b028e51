/*
 * Suspend block that takes only a continuation: each run calls update on the captured
 * WidgetSettingViewModel and returns Unit, finishing in one step because it never suspends.
 */
package app.delivery.ui;

public final class DeliveryUpdateContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final WidgetSettingViewModel settings;

    public DeliveryUpdateContinuation(WidgetSettingViewModel widgetSettingViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.settings = widgetSettingViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new DeliveryUpdateContinuation(this.settings, continuation);
    }

    @Override
    public final Object invoke(Object value) {
        return ((DeliveryUpdateContinuation) create((kotlin.coroutines.Continuation) value)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the block was started with a failed result; invoke always passes
        // Unit, so on that path this check passes through.
        kotlin.ResultKt.throwOnFailure(result);
        this.settings.update();
        return kotlin.Unit.INSTANCE;
    }
}
