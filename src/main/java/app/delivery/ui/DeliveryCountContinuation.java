package app.delivery.ui;

/**
 * Suspend lambda of arity one that saves the widget setting and yields saveWidget's result boxed
 * as an Integer.
 */
public final class DeliveryCountContinuation extends o0o00o00.OooO_2 implements o0o00oOO.OooO0OO_2 {
    public final WidgetSettingViewModel settings;

    public DeliveryCountContinuation(WidgetSettingViewModel widgetSettingViewModel, o0o00OoO.OooO0o0_2 continuation) {
        super(1, continuation);
        this.settings = widgetSettingViewModel;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(o0o00OoO.OooO0o0_2 continuation) {
        // Each call gets a fresh instance, so a body already started is not reused.
        return new DeliveryCountContinuation(this.settings, continuation);
    }

    @Override
    public final Object invoke(Object value) {
        return ((DeliveryCountContinuation) create((o0o00OoO.OooO0o0_2) value)).invokeSuspend(o0o00OO0.OooOOOo_2.OooO00o);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.errors.OooO0O0_2.Oooo0oo(result);
        return new Integer(this.settings.saveWidget());
    }
}
