package app.delivery.ui;

/**
 * Suspend lambda of arity one that calls update on the settings view model and completes with no
 * value.
 */
public final class DeliveryUpdateContinuation extends o0o00o00.OooO_2 implements o0o00oOO.OooO0OO_2 {
    public final WidgetSettingViewModel settings;

    public DeliveryUpdateContinuation(WidgetSettingViewModel widgetSettingViewModel, o0o00OoO.OooO0o0_2 continuation) {
        super(1, continuation);
        this.settings = widgetSettingViewModel;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(o0o00OoO.OooO0o0_2 continuation) {
        return new DeliveryUpdateContinuation(this.settings, continuation);
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is taken as the continuation: a fresh copy is bound to it and started at
        // once.
        return ((DeliveryUpdateContinuation) create((o0o00OoO.OooO0o0_2) value)).invokeSuspend(o0o00OO0.OooOOOo_2.OooO00o);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.errors.OooO0O0_2.Oooo0oo(result);
        this.settings.update();
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
